package uistyle.dtPiker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

import com.dordatix.desktop.utils.xtra.DateTimes;

/**
 * Reads the application's date pickers, which show dates as "dd-MM-yyyy". A cleared picker counts
 * as today.
 */
public class DatePkrs {

	/** A picker in the application's format showing the day of the given time. */
	public static JXDatePicker newPicker(long millis) {
		JXDatePicker p = new JXDatePicker(new Date(millis));
		p.setFormats(DateTimes.FORMAT);
		return p;
	}

	/** {first ms of the from-day, last ms of the to-day}. */
	public static long[] getPeriod(JXDatePicker from, JXDatePicker to) {
		LocalDate f = day(from), t = day(to);
		ZoneId z = ZoneId.systemDefault();
		return new long[] { f.atStartOfDay(z).toInstant().toEpochMilli(),
				t.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli() - 1 };
	}

	/** The picked day as text, e.g. "01-04-2026" (report parameters DATE_FROM, DATE_TO). */
	public static String getStrDate(JXDatePicker p) {
		return new DateTimes().getStrDate(date(p).getTime());
	}

	private static Date date(JXDatePicker p) {
		return p.getDate() == null ? new Date() : p.getDate();
	}

	private static LocalDate day(JXDatePicker p) {
		return Instant.ofEpochMilli(date(p).getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

}
