package px.dordatix.db.models.data;

import java.util.ArrayList;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import px.dordatix.db.models.xtra.AppPreference;

/**
 * Publishes the full preference list each time a preference is saved; subscribers re-read the
 * settings they use.
 */
public class PrefObserver {

	private static final PrefObserver INSTANCE = new PrefObserver();

	private final Subject<ArrayList<AppPreference>> pub = BehaviorSubject.<ArrayList<AppPreference>>create()
			.toSerialized();

	public static PrefObserver get() {
		return INSTANCE;
	}

	public Subject<ArrayList<AppPreference>> getPub() {
		return pub;
	}

}
