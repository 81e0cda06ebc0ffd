/*
 * Feeds five phone contacts to the content resolver as a RoboCursor, starts the contacts list and
 * prints each row with its header, name and id. The names mix Chinese, Latin and a digit-led name,
 * so the printout shows both letter headers and the "#" group.
 */
package wym.pinyintest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

/**
 * Gives Robolectric a few phone contacts, starts the contacts list and prints its rows:
 * mvn -q test -Dtest=ContactsStart
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsStart {
	@Test
	public void start() {
		RoboCursor cursor = new RoboCursor();
		// The cursor offers only the display-name and number columns.
		cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
		cursor.setResults(new Object[][] {
				{"张三", "+86 138 0000 0001"}, {"李四", "13900000002"},
				{"Alice", "13700000003"}, {"赵六", "13600000004"}, {"123", "13500000005"}});
		Application app = RuntimeEnvironment.getApplication();
		// Registered for Phone.CONTENT_URI, so the activity's query of that URI reads these rows.
		shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, cursor);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.findViewById(R.id.lv);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a new row on each call.
			android.view.View row = adapter.getView(i, null, list);
			TextView title = row.findViewById(R.id.category_title);
			TextView name = row.findViewById(R.id.contact_name);
			TextView id = row.findViewById(R.id.contact_id);
			// A hidden header prints as one space, keeping the names in a column.
			System.out.println((title.getVisibility() == android.view.View.VISIBLE ? title.getText() : " ")
					+ "  " + name.getText() + "  (" + id.getText() + ")");
		}
	}
}
