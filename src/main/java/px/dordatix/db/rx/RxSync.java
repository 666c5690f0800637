package px.dordatix.db.rx;

import javax.swing.SwingUtilities;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The state of the server sync: 0 error, 1 idle, 2 running. Subscribers get the current state at
 * once and every change after, on the event thread.
 */
public class RxSync {

	private static final RxSync INSTANCE = new RxSync();

	private final BehaviorSubject<Integer> status = BehaviorSubject.createDefault(1);

	public static RxSync get() {
		return INSTANCE;
	}

	public Observable<Integer> getSyncStatus() {
		return status.observeOn(Schedulers.from(SwingUtilities::invokeLater));
	}

	public void setSyncStatus(int syncStatus) {
		status.onNext(syncStatus);
	}

}
