package wym.pinyintest;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Builds a PinyinModel from a name with pinyin4j; pinyin and initials are upper case.
 */
public class PinyinUtil {

	/**
	 * name must not be null. An empty name gives empty pinyin and initials, and "#" as first.
	 */
	public static PinyinModel getPinyinModel(String name) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder pinyin = new StringBuilder();
		StringBuilder firsts = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// the format above is a valid combination
			}
			// Only the first reading of a character with several is used. A character with no
			// reading is kept as it is, in upper case, so "Alice" gives pinyin and initials
			// "ALICE", while 张三 gives "ZHANGSAN" and "ZS".
			String part = readings != null && readings.length > 0
					? readings[0] : String.valueOf(c).toUpperCase();
			pinyin.append(part);
			firsts.append(part.charAt(0));
		}
		// Character.isLetter holds for Latin letters and Chinese characters alike
		String first = !name.isEmpty() && Character.isLetter(name.charAt(0))
				? firsts.substring(0, 1) : "#";
		return new PinyinModel(name, first, firsts.toString(), pinyin.toString());
	}
}
