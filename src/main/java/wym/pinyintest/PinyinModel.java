package wym.pinyintest;

/**
 * One contact's name with its pinyin forms: the whole name, the first letter ("#" for a name that
 * starts with neither a letter nor a Chinese character), the initials and the full pinyin.
 */
public class PinyinModel {
	/**
	 * The constructor does not set this, so it stays 0 until setId is called.
	 */
	private int id;
	private String whole;
	private String first;
	private String firsts;
	private String pingyin;

	/**
	 * No argument is checked, so null values are kept as given.
	 */
	public PinyinModel(String whole, String first, String firsts, String pingyin) {
		this.whole = whole;
		this.first = first;
		this.firsts = firsts;
		this.pingyin = pingyin;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWhole() {
		return whole;
	}

	public String getFirst() {
		return first;
	}

	public String getFirsts() {
		return firsts;
	}

	public String getPingyin() {
		return pingyin;
	}
}
