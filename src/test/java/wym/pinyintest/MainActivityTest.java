package wym.pinyintest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/** The contacts list, with the host's contact store given as cursors. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static RoboCursor cursor(Object[][] rows) {
		RoboCursor cursor = new RoboCursor();
		// Only the two columns the activity reads, display name and number.
		cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
		cursor.setResults(rows);
		return cursor;
	}

	private static MainActivity start() {
		// 王五 has an empty number and never shows up in the rows below, so contacts without a
		// number are left out.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI,
				cursor(new Object[][] {{"张三", "+86 138 0000 0001"}, {"王五", ""}, {"李四", "13900000002"},
						{"Alice", "13700000003"}, {"123", "13500000005"}}));
		// 赵六 comes only from this second URI, yet it appears in the list.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
				Uri.parse("content://icc/adn"), cursor(new Object[][] {{"赵六", "13600000004"}}));
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Each row as shown: "header|name|id", the header empty where it is hidden. */
	private static List<String> rows(MainActivity activity) {
		ListView list = activity.findViewById(R.id.lv);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView title = row.findViewById(R.id.category_title);
			rows.add((title.getVisibility() == View.VISIBLE ? title.getText() : "") + "|"
					+ ((TextView) row.findViewById(R.id.contact_name)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.contact_id)).getText());
		}
		return rows;
	}

	private static List<String> search(MainActivity activity, String text) {
		((SearchView) activity.findViewById(R.id.sv)).setQuery(text, false);
		return rows(activity);
	}

	@Test
	public void listIsSortedByInitialsWithOneHeaderPerLetter() {
		// Sorted by initials: "#" for the digit-led name comes first, then A, L and Z. ZL (赵六)
		// sorts before ZS (张三), whose header is hidden because it shares Z. Ids follow the sorted
		// order.
		assertEquals(Arrays.asList("#|123|0", "A|Alice|1", "L|李四|2", "Z|赵六|3", "|张三|4"),
				rows(start()));
	}

	@Test
	public void searchMatchesNameFirstLetterInitialsAndEmptyRestores() {
		MainActivity activity = start();
		// A Chinese character matches the name, and the match is first in the filtered list, so
		// its header shows.
		assertEquals(Arrays.asList("Z|张三|4"), search(activity, "张"));
		// Lower-case "z" matches the upper-case first letter of both Z names.
		assertEquals(Arrays.asList("Z|赵六|3", "|张三|4"), search(activity, "z"));
		// "ZS" matches the initials and "LISI" the full pinyin.
		assertEquals(Arrays.asList("Z|张三|4"), search(activity, "ZS"));
		assertEquals(Arrays.asList("L|李四|2"), search(activity, "LISI"));
		// "1" matches the name "123" itself.
		assertEquals(Arrays.asList("#|123|0"), search(activity, "1"));
		// A query of one space gives all five rows back.
		assertEquals(5, search(activity, " ").size());
	}

	@Test
	public void clickOnFilteredRowToastsThatContactsName() {
		MainActivity activity = start();
		search(activity, "张");
		ListView list = activity.findViewById(R.id.lv);
		// Position 0 of the filtered list is 张三, while in the full list it is 123. The toast shows
		// the clicked position maps to the filtered list.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("张三", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noContactsToastsTheEmptyListTextAndSearchStillRuns() {
		// No cursor is registered here, so the list is empty. Setting a query afterwards must not
		// throw.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((SearchView) activity.findViewById(R.id.sv)).setQuery("z", false);
		assertEquals("\u95ab\u6c33\ue186\u8930\u66da\u8d1f\u7ecc\u7334\u7d12",
				ShadowToast.getTextOfLatestToast());
	}
}
