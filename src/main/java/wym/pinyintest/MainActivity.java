/*
 * Shows the device's contacts in a list sorted by their pinyin initials, with a search box that
 * filters them as the user types. onCreate reads phone-book rows and then SIM rows into two
 * parallel lists of names and numbers. It turns each name into a PinyinModel through PinyinUtil,
 * sorts the models and stores each one's sorted position as its id. MyAdapter draws whichever list
 * it is given. A tapped row's shown id is used as an index back into the full sorted list.
 */
package wym.pinyintest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

@SuppressLint("NewApi") public class MainActivity extends Activity {

	private ListView contactListView;
	/**
	 * The order here fixes the cursor column indexes below: the name is column 0 and the number is
	 * column 1.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
		Phone.DISPLAY_NAME, Phone.NUMBER };
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_NUMBER_INDEX = 1;
	/**
	 * Filled in step with mContactsName, so index i of both lists comes from the same cursor row,
	 * phone rows first and SIM rows after.
	 */
	private ArrayList<String> mContactsNumber = new ArrayList<String>();
	private ArrayList<String> mContactsName = new ArrayList<String>();
	private MyAdapter adapter;
	/**
	 * The full sorted list. After onCreate, each model's id equals its index here, and the row
	 * click handler relies on that.
	 */
	private ArrayList<PinyinModel> contacts = new ArrayList<PinyinModel>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SearchView searchView = findViewById(R.id.sv);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit handling to SearchView itself; filtering happens
				// only on text changes.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				System.out.println("newText-->"+newText);
				// The query is trimmed and upper-cased before matching. An empty or all-space
				// query restores the full list. Without contacts there is no adapter to update.
				if (adapter == null) {
					return true;
				}
				if (!newText.trim().isEmpty()) {
					adapter.updateView(changeContactsList(newText.trim().toUpperCase()));	
				}else{
					adapter.updateView(contacts);	
				}
				return true;
			}
		});
		
		contactListView= findViewById(R.id.lv);
		// Phone contacts load before SIM contacts, so the SIM entries follow them in the raw name
		// list. A contact stored in both places appears twice.
		getPhoneContacts();
		getSIMContacts();
		if (!mContactsName.isEmpty()) {
			ArrayList<PinyinModel> tmp= new ArrayList<PinyinModel>(mContactsName.size());
			for (int i = 0; i < mContactsName.size(); i++) {
				System.out.println("mContactsName\u6fee\u64b3\u6095\u951b\ufffd"+i+" "+mContactsName.get(i));
				PinyinModel model = PinyinUtil.getPinyinModel(mContactsName.get(i));
				tmp.add(model);
			}
				contacts = sortContacts(tmp);
				// Ids are renumbered after sorting so each id is the model's index in contacts.
				// Filtered lists keep these same objects, so their ids still point into the full
				// list.
				for (int i = 0; i < contacts.size(); i++) {
					contacts.get(i).setId(i);
					System.out.println("contacts\u6fee\u64b3\u6095\u951b\ufffd"+i+" "+contacts.get(i).getWhole());
				}
				adapter = new MyAdapter(this, contacts);
				contactListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
		} else {
			// With no names the adapter stays null, and the query listener returns early.
			Toast.makeText(this, "\u95ab\u6c33\ue186\u8930\u66da\u8d1f\u7ecc\u7334\u7d12", Toast.LENGTH_SHORT).show();
		}

		contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView textView = view.findViewById(R.id.contact_id);
				String idText = textView.getText().toString();
				// The id comes from the row's hidden text, not from position. In a filtered list,
				// position 0 may be contacts entry 5, and the text still reads "5".
				int i = Integer.valueOf(idText);
				PinyinModel model = contacts.get(i);
				System.out.println(model.getWhole());
				Toast.makeText(MainActivity.this, model.getWhole(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 实时更新列表
	 * 
	 * @param newText
	 *            搜索框输入的内容
	 */
	private synchronized ArrayList<PinyinModel> changeContactsList(String newText) {
		// 临时存储查询到的联系人
		ArrayList<PinyinModel> temp = new ArrayList<PinyinModel>();
		for (int i = 0; i < contacts.size(); i++) {
			PinyinModel model = contacts.get(i);
			// pinyin4j returns null for characters with no Hanyu pinyin. So a non-null result
			// means the query starts with a Chinese character and is matched against the whole
			// name only.
			String[] chars=PinyinHelper.toHanyuPinyinStringArray(newText.charAt(0));
			if (chars != null) {
				// 按姓名匹配
				if (model.getWhole().contains(newText)) {
					temp.add(model);
				}
			} else {
				// A single non-Chinese character is matched against getFirst. For models whose
				// getFirst is "#", it is matched against getPingyin instead.
				if (newText.length() == 1) {
					if (model.getFirst().equalsIgnoreCase("#")) {
						if (model.getPingyin().contains(newText)) {
							temp.add(model);
						}
					} else {
						if (model.getFirst().contains(newText)) {
							temp.add(model);
						}
					}
				} else {
					// 输入的不是单个字母,进行全文搜索
					if (model.getFirsts().contains(newText)
							|| model.getPingyin().contains(newText)
							|| model.getWhole().contains(newText)) {
						temp.add(model);
					}
				}
			}
		}
		return temp;
	}

	/**
	 * 将contacts排序
	 * 
	 * @param contacts
	 */
	private ArrayList<PinyinModel> sortContacts(ArrayList<PinyinModel> contacts) {
		int length = contacts.size(); // 数组的长度
		// 冒泡排序：
		for (int i = 0; i < contacts.size(); i++) {

			// Each outer pass bubbles the largest remaining key to index length-1, then shrinks
			// length so the next pass stops before the settled tail.
			for (int j = 0; j < length - 1; j++) {
				// 比较相邻两个数的大小
				PinyinModel p1 = contacts.get(j);
				PinyinModel p2 = contacts.get(j + 1);
				// Keys are compared case-insensitively, and equal keys are swapped too.
				if (p1.getFirsts().compareToIgnoreCase(p2.getFirsts()) >= 0) {
					contacts.set(j, p2);
					p1.setId(j+1);
					contacts.set(j + 1, p1);
				}
			}
			length--;
		}
		// The list is sorted in place, and the same object is returned.
		return contacts;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Reports the item as handled only when its id is 1.
		return id == 1;
	}

	private class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private ArrayList<PinyinModel> list = new ArrayList<PinyinModel>();

		public MyAdapter(Context context, ArrayList<PinyinModel> list) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.list = list;
		}

		/**
		 * 更新listview
		 * 
		 * @param list
		 *            加载的数据
		 */
		public void updateView(ArrayList<PinyinModel> list) {
			// Swaps the list reference rather than copying; the filtered lists are new each time,
			// and the empty query passes contacts itself back.
			this.list = list;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				// A row is inflated only when there is no recycled view to reuse.
				view = inflater.inflate(R.layout.contact_item, null);
			} else {
				view = convertView;
			}
			// 显示首字母用的textView
			TextView textView = view.findViewById(R.id.category_title);
			textView.setText(list.get(position).getFirst());
			// The letter header shows on the first row and wherever getFirst changes from the row
			// above. With firsts A, A, B, headers show at rows 0 and 2.
			if (position == 0) {
				textView.setVisibility(View.VISIBLE);
			} else {
				if (list.get(position).getFirst().equalsIgnoreCase(list.get(position - 1).getFirst())) {
					textView.setVisibility(View.GONE);
				} else {
					textView.setVisibility(View.VISIBLE);
				}
			}
			// 显示姓名用的TextView
			TextView contact = view.findViewById(R.id.contact_name);
			contact.setText(list.get(position).getWhole());
			// 显示对应姓名在contacts中的位置
			TextView pos = view.findViewById(R.id.contact_id);
			// Writes the model's id, not the position, so the click handler can find it in
			// contacts.
			pos.setText(list.get(position).getId() + "");
			return view;
		}

	}

	/**
	 * 
	 * 读取通讯录信息
	 * 
	 * 
	 */
	private void getPhoneContacts() {
		ContentResolver resolver = getContentResolver();
		// 获得所有的联系人
		Cursor cursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION,
				null, null, null);
		if (null != cursor) {
			// 循环遍历
			while (cursor.moveToNext()) {
				// 获得联系人的电话号码
				String phoneNum = cursor.getString(PHONES_NUMBER_INDEX);
				// Rows without a number are skipped entirely, so they contribute no name either.
				if (!TextUtils.isEmpty(phoneNum)) {
					// 去掉号码中的+86和空白
					phoneNum = phoneNum.replaceAll("(\\+86|\\s)", "");
					// 得到联系人名称
					String contactName = cursor
							.getString(PHONES_DISPLAY_NAME_INDEX);
					mContactsNumber.add(phoneNum);
					mContactsName.add(contactName);
				}
			}
			// The cursor is closed only after every row has been read; a null cursor adds nothing.
			cursor.close();
		}
	}

	/**
	 * 
	 * 读取sim卡信息
	 * 
	 * 
	 */
	private void getSIMContacts() {
		ContentResolver resolver = getContentResolver();
		// 获取Sims卡联系人
		Uri uri = Uri.parse("content://icc/adn");
		// 获得SIM卡中所有的联系人
		Cursor cursor= resolver.query(uri, PHONES_PROJECTION, null, null, null);
		if (null != cursor) {
			// 循环遍历
			while (cursor.moveToNext()) {
				// 获得联系人的电话号码
				String phoneNum = cursor.getString(PHONES_NUMBER_INDEX);
				if (!TextUtils.isEmpty(phoneNum)) {
					// 去掉号码中的+86和空白
					phoneNum = phoneNum.replaceAll("(\\+86|\\s)", "");
					// 得到联系人名称
					String contactName = cursor
							.getString(PHONES_DISPLAY_NAME_INDEX);
					mContactsNumber.add(phoneNum);
					mContactsName.add(contactName);
				}
			}
			// Same handling as getPhoneContacts: rows with empty numbers are dropped and the
			// cursor is closed after the loop.
			cursor.close();
		}
	}

}
