// Replaces pansong291's simplepinyin (pansong291.simplepinyin, not served here): the pinyin of a text, handed on to the
// served pinyin4j. Each Chinese character becomes its first reading without tone; other characters stay as they are.
package pansong291.simplepinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private Pinyin() {}

    /**
     * @param separator put between the readings of neighbouring Chinese characters
     * @param letterCase negative: lower case; positive: upper case; 0: each reading capitalised
     */
    public static String toPinyin(String text, String separator, int letterCase) {
        if (text == null) return null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setCaseType(letterCase > 0 ? HanyuPinyinCaseType.UPPERCASE : HanyuPinyinCaseType.LOWERCASE);
        StringBuilder sb = new StringBuilder();
        boolean lastWasPinyin = false;
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                String r = readings[0];
                if (letterCase == 0 && !r.isEmpty()) r = Character.toUpperCase(r.charAt(0)) + r.substring(1);
                if (lastWasPinyin && separator != null) sb.append(separator);
                sb.append(r);
                lastWasPinyin = true;
            } else {
                sb.append(c);
                lastWasPinyin = false;
            }
        }
        return sb.toString();
    }
}
