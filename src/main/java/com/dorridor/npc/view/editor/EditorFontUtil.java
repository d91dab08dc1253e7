/*
 * Finds the name of the system's default font. It parses the name table of every readable font
 * file in a fixed set of system directories and keeps the name of each file whose Typeface equals
 * Typeface.DEFAULT. TTFAnalyzer reads the file header and the table directory, then searches the
 * name table for the record with name ID 4 on platform 1 and returns that string. Any error while
 * parsing gives null, and that file is skipped.
 */
package com.dorridor.npc.view.editor;

import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class EditorFontUtil {

    /**
     * 获取默认字体
     */
    public static String getDefaultFont() {
        // Directories that are missing, or whose listing returns null, are skipped without error.
        final String[] tmp = new String[]{"/system/fonts", "/system/font", "/data/fonts"};
        TTFAnalyzer tf = new TTFAnalyzer();
        Typeface defTypeface = Typeface.DEFAULT;
        // Stays empty if no file's Typeface matches the default.
        String realFontName = "";

        for (int i = 0; i < tmp.length; i++) {
            File dir = new File(tmp[i]);
            if (!dir.exists()) continue;

            File file[] = dir.listFiles();
            if (file == null) continue;
            for (int j = 0; j < file.length; j++) {
                // Files that fail the header check or have no matching name record return null and
                // are skipped before a Typeface is created from them.
                String tmpFontName = tf.getTtfFontName(file[j].getAbsolutePath());
                if (tmpFontName == null) {
                    continue;
                }

                Typeface tmpTypeFace = Typeface.createFromFile(file[j]);
                // Every match overwrites the name, so the last matching file in directory order
                // wins.
                if (tmpTypeFace.equals(defTypeface)) {
                    realFontName = tmpFontName;
                }

            }
        }
        return realFontName;
    }

    /**
     * m_file is instance state that every getTtfFontName call reopens and closes, so one analyzer
     * must not be used by two threads at the same time.
     */
    public static class TTFAnalyzer {
        private RandomAccessFile m_file = null;

        /**
         * 转换两个字节到一个 Word.
         */
        private int getWord(byte[] b, int off) {
            // Big-endian: the bytes 0x01 and 0x2C give 0x012C, which is 300.
            int one = b[off] & 0xFF;
            int two = b[off + 1] & 0xFF;
            return (one << 8) | two;
        }

        /**
         * 读取准备好的字节，不够则抛出 IOException.
         */
        private void read(byte[] b) throws IOException {
            // A short read throws here; getTtfFontName catches the exception and returns null.
            if (b.length != m_file.read(b)) throw new IOException();
        }

        /**
         * 读取文件中的一个字节.
         */
        private int readByte() throws IOException {
            // The mask keeps each byte in the range 0–255 before it is shifted into larger values.
            return m_file.read() & 0xFF;
        }

        /**
         * 读取文件中的一个双字.
         */
        private int readDword() throws IOException {
            // Four bytes are assembled big-endian into an int, so values of 0x80000000 and above
            // come out negative.
            int out = readByte();
            out = (out << 8) | readByte();
            out = (out << 8) | readByte();
            return out << 8 | readByte();
        }

        /**
         * 读取文件中的一个字.
         */
        private int readWord() throws IOException {
            return (readByte() << 8) | readByte();
        }

        /**
         * 取字体文件的名称。
         */
        public String getTtfFontName(String str) {
            try {
                // Every exception inside this try results in null, and finally always closes the
                // file that was opened.
                m_file = new RandomAccessFile(str, "r");

                // 读取文件头标识
                int tag = readDword();
                // Only two header tags are accepted; any other file is rejected at once.
                if (0x74727565 != tag && 0x00010000 != tag) {
                    return null;
                }
                // 取标签的个数
                int numTables = readWord();
                // 读取忽略的信息 searchRange entrySelector rangeShift
                readWord();
                readWord();
                readWord();

                // 找到 NameTable 并读取
                for (int i = 0; i < numTables; ++i) {
                    // 标签的标识
                    tag = readDword();
                    // CheckSum
                    readDword();
                    // 偏移地址
                    int offset = readDword();
                    // 标签的长度
                    int length = readDword();
                    // The whole name table is read into tmp, so every position below is relative
                    // to the start of that table, not the file.
                    if (0x6E616D65 == tag) {
                        byte[] tmp = new byte[length];
                        m_file.seek(offset);
                        read(tmp);

                        int count, stringOffset;
                        int p, pos, len;

                        // Parsing starts at 2, which skips the table's first word, and then reads
                        // the record count and the string-storage offset.
                        p = 2;
                        // 含标签的个数
                        count = getWord(tmp, p);
                        p += 2;
                        // 字符串存储区的偏移
                        stringOffset = getWord(tmp, p);
                        p += 2;
                        // 循环标签
                        for (int j = 0; j < count; ++j) {
                            // 平台的标识号
                            int platform = getWord(tmp, p);
                            // Each name record is 12 bytes: p skips the platform, encoding and
                            // language words, reads the name ID, then points at the length and
                            // offset, and the step of 4 at the end moves to the next record.
                            p += 6;
                            // 名称的标识号
                            int nameId = getWord(tmp, p);
                            p += 2;
                            if (4 == nameId && 1 == platform) {
                                // 名称的长度
                                len = getWord(tmp, p);
                                // 名称的计算偏移
                                pos = getWord(tmp, p + 2);
                                // Record offsets are relative to the string storage: a
                                // stringOffset of 70 and a record offset of 10 give a position of
                                // 80 in tmp.
                                pos += stringOffset;
                                // Records whose bytes would run past the table length are ignored,
                                // and the search continues with the next record.
                                if (pos >= 0 && pos + len <= length) {
                                    // The bytes are decoded with the platform's default charset.
                                    return new String(tmp, pos, len);
                                }
                            }
                            p += 4;
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                if (m_file != null) {
                    try {
                        m_file.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Reached when no name table exists or no record matches.
            return null;
        }
    }

}
