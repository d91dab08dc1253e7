/*
 * Maps each named dimension entry to an int key; the key is not the size itself, and the
 * measurement lives outside this class. There are no methods and no instance state, only public
 * static int fields with literal values, which rise strictly in the order they are written and all
 * share the upper half 0x7f07. Names are sorted by character code, not by numeric value, so
 * numerically close names can be far apart. The fields are not final, so callers read them at run
 * time and cannot use them as switch case labels. The dollar sign belongs to this top-level type's
 * name, so source must write R$dimen.
 */
package com.dorridor.biometric;

/**
 * Dimension resource IDs: font sizes and pixel sizes.
 */
public final class R$dimen {
    /**
     * First entry of the table, with lower half 0x0000. The seven FontSize_ fields after it take
     * 0x0001 through 0x0007 in turn. Sorting is by character code, so these eight names with an
     * uppercase F come before every PX_ field. Within the group the order is Body, Callout,
     * Detail, H1, Headline, LargeTitle, Tiny, Title. The value is only a key, and this class holds
     * no size for it.
     */
    public static int FontSize_Body=0x7f070000;
    public static int FontSize_Callout=0x7f070001;
    public static int FontSize_Detail=0x7f070002;
    /**
     * FontSize_H1 sits between Detail and Headline. After the shared FontSize_H, the digit '1'
     * (0x31) sorts before the letter 'e' (0x65). In this table a digit at the first differing
     * position always puts a name ahead of one with a letter there, so a numbered name can land
     * inside a group of word names.
     */
    public static int FontSize_H1=0x7f070003;
    public static int FontSize_Headline=0x7f070004;
    public static int FontSize_LargeTitle=0x7f070005;
    /**
     * Tiny comes before Title because the third letters differ, 'n' against 't'. Length only
     * matters when one name is a prefix of the other. The value is written next to the name, so
     * moving this line elsewhere keeps 0x7f070006 tied to FontSize_Tiny. The only change would be
     * that the list no longer rises in order.
     */
    public static int FontSize_Tiny=0x7f070006;
    public static int FontSize_Title=0x7f070007;
    /**
     * PX_0 takes 0x7f070008, one past FontSize_Title at 0x7f070007. The PX_ names therefore share
     * one counter with the font sizes rather than starting from a base of their own. Nothing in
     * the number marks which prefix a key belongs to, so telling a PX_ key from a FontSize_ key
     * needs the field name.
     */
    public static int PX_0=0x7f070008;
    public static int PX_1=0x7f070009;
    /**
     * PX_10 follows PX_1 directly because a name that is a prefix of a longer one sorts first. The
     * same rule puts PX_100 right after PX_10 and PX_1000 right after PX_100. The lower halves
     * therefore run PX_0 0x0008, PX_1 0x0009, PX_10 0x000a, PX_100 0x000b before the four-digit
     * names start.
     */
    public static int PX_10=0x7f07000a;
    public static int PX_100=0x7f07000b;
    /**
     * PX_1000 is at 0x7f07000c, exactly one above PX_100 at 0x7f07000b, although the numbers in
     * their names differ by 900. Adjacent keys say nothing about adjacent sizes. Stepping from one
     * key to the next by adding one walks the names in text order, not numeric order.
     */
    public static int PX_1000=0x7f07000c;
    public static int PX_1001=0x7f07000d;
    public static int PX_1002=0x7f07000e;
    public static int PX_1003=0x7f07000f;
    public static int PX_1004=0x7f070010;
    public static int PX_1005=0x7f070011;
    public static int PX_1006=0x7f070012;
    public static int PX_1007=0x7f070013;
    public static int PX_1008=0x7f070014;
    public static int PX_1009=0x7f070015;
    /**
     * PX_100_ comes after PX_1009 and before PX_101. Against PX_1009, the character after the
     * shared PX_100 is '_' here and a digit there; the underscore (0x5F) sorts above every digit
     * (0x30 to 0x39), so the four-digit names go first. Against PX_101 the difference comes one
     * character earlier, '0' against '1', so PX_100_ stays ahead. It is a separate field from
     * PX_100 with its own value.
     */
    public static int PX_100_=0x7f070016;
    /**
     * PX_101 lands at 0x7f070017, twelve above PX_100 at 0x7f07000b. The ten names PX_1000 to
     * PX_1009 and PX_100_ sit between them, taking 0x0c through 0x16. The key for a PX_ name
     * cannot be worked out from the number in the name; it has to be read from the field.
     */
    public static int PX_101=0x7f070017;
    public static int PX_1010=0x7f070018;
    public static int PX_1011=0x7f070019;
    public static int PX_1012=0x7f07001a;
    public static int PX_1013=0x7f07001b;
    public static int PX_1014=0x7f07001c;
    public static int PX_1015=0x7f07001d;
    public static int PX_1016=0x7f07001e;
    public static int PX_1017=0x7f07001f;
    public static int PX_1018=0x7f070020;
    public static int PX_1019=0x7f070021;
    /**
     * PX_102 is at 0x7f070022, eleven above PX_101 at 0x7f070017. Only PX_1010 to PX_1019 fall
     * between them, with no underscore name in that stretch. The spacing between three-digit
     * neighbours therefore depends on which longer names exist, and it is twelve one pair earlier.
     */
    public static int PX_102=0x7f070022;
    public static int PX_1020=0x7f070023;
    public static int PX_1021=0x7f070024;
    public static int PX_1022=0x7f070025;
    public static int PX_1023=0x7f070026;
    public static int PX_1024=0x7f070027;
    public static int PX_1025=0x7f070028;
    public static int PX_1026=0x7f070029;
    public static int PX_1027=0x7f07002a;
    public static int PX_1028=0x7f07002b;
    public static int PX_1029=0x7f07002c;
    /**
     * PX_103 at 0x7f07002d and PX_102 at 0x7f070022 differ by 0x0b, that is 11. This matches the
     * ten names PX_1020 to PX_1029 plus one step. Every value is written out literally, so
     * inserting a name in sorted position means either breaking the one-step rise or renumbering
     * every field after it.
     */
    public static int PX_103=0x7f07002d;
    public static int PX_1030=0x7f07002e;
    public static int PX_1031=0x7f07002f;
    public static int PX_1032=0x7f070030;
    public static int PX_1033=0x7f070031;
    public static int PX_1034=0x7f070032;
    public static int PX_1035=0x7f070033;
    public static int PX_1036=0x7f070034;
    public static int PX_1037=0x7f070035;
    public static int PX_1038=0x7f070036;
    public static int PX_1039=0x7f070037;
    public static int PX_104=0x7f070038;
    public static int PX_1040=0x7f070039;
    public static int PX_1041=0x7f07003a;
    public static int PX_1042=0x7f07003b;
    public static int PX_1043=0x7f07003c;
    public static int PX_1044=0x7f07003d;
    public static int PX_1045=0x7f07003e;
    public static int PX_1046=0x7f07003f;
    public static int PX_1047=0x7f070040;
    public static int PX_1048=0x7f070041;
    public static int PX_1049=0x7f070042;
    public static int PX_105=0x7f070043;
    public static int PX_1050=0x7f070044;
    public static int PX_1051=0x7f070045;
    public static int PX_1052=0x7f070046;
    public static int PX_1053=0x7f070047;
    public static int PX_1054=0x7f070048;
    public static int PX_1055=0x7f070049;
    public static int PX_1056=0x7f07004a;
    public static int PX_1057=0x7f07004b;
    public static int PX_1058=0x7f07004c;
    public static int PX_1059=0x7f07004d;
    public static int PX_106=0x7f07004e;
    public static int PX_1060=0x7f07004f;
    public static int PX_1061=0x7f070050;
    public static int PX_1062=0x7f070051;
    public static int PX_1063=0x7f070052;
    public static int PX_1064=0x7f070053;
    public static int PX_1065=0x7f070054;
    public static int PX_1066=0x7f070055;
    public static int PX_1067=0x7f070056;
    public static int PX_1068=0x7f070057;
    public static int PX_1069=0x7f070058;
    public static int PX_107=0x7f070059;
    public static int PX_1070=0x7f07005a;
    public static int PX_1071=0x7f07005b;
    public static int PX_1072=0x7f07005c;
    public static int PX_1073=0x7f07005d;
    public static int PX_1074=0x7f07005e;
    public static int PX_1075=0x7f07005f;
    public static int PX_1076=0x7f070060;
    public static int PX_1077=0x7f070061;
    public static int PX_1078=0x7f070062;
    public static int PX_1079=0x7f070063;
    public static int PX_108=0x7f070064;
    public static int PX_1080=0x7f070065;
    public static int PX_1081=0x7f070066;
    public static int PX_1082=0x7f070067;
    public static int PX_1083=0x7f070068;
    public static int PX_1084=0x7f070069;
    public static int PX_1085=0x7f07006a;
    public static int PX_1086=0x7f07006b;
    public static int PX_1087=0x7f07006c;
    public static int PX_1088=0x7f07006d;
    public static int PX_1089=0x7f07006e;
    public static int PX_109=0x7f07006f;
    public static int PX_1090=0x7f070070;
    public static int PX_1091=0x7f070071;
    public static int PX_1092=0x7f070072;
    public static int PX_1093=0x7f070073;
    public static int PX_1094=0x7f070074;
    public static int PX_1095=0x7f070075;
    public static int PX_1096=0x7f070076;
    public static int PX_1097=0x7f070077;
    public static int PX_1098=0x7f070078;
    public static int PX_1099=0x7f070079;
    /**
     * PX_10_ is at 0x7f07007a, after PX_1099 at 0x7f070079 and before PX_11 at 0x7f07007b. It
     * follows every PX_10 name with more digits because its next character is '_', which sorts
     * above all digits. It precedes PX_11 because '0' sorts below '1' one character earlier.
     */
    public static int PX_10_=0x7f07007a;
    /**
     * PX_11 sits at lower half 0x007b, decimal 123, so its place in the list has no numeric link
     * to the 11 in its name. Counting from FontSize_Body at entry 0, it is the 124th field.
     */
    public static int PX_11=0x7f07007b;
    public static int PX_110=0x7f07007c;
    public static int PX_1100=0x7f07007d;
    public static int PX_1101=0x7f07007e;
    public static int PX_1102=0x7f07007f;
    public static int PX_1103=0x7f070080;
    public static int PX_1104=0x7f070081;
    public static int PX_1105=0x7f070082;
    public static int PX_1106=0x7f070083;
    public static int PX_1107=0x7f070084;
    public static int PX_1108=0x7f070085;
    public static int PX_1109=0x7f070086;
    public static int PX_111=0x7f070087;
    public static int PX_1110=0x7f070088;
    public static int PX_1111=0x7f070089;
    public static int PX_1112=0x7f07008a;
    public static int PX_1113=0x7f07008b;
    public static int PX_1114=0x7f07008c;
    public static int PX_1115=0x7f07008d;
    public static int PX_1116=0x7f07008e;
    public static int PX_1117=0x7f07008f;
    public static int PX_1118=0x7f070090;
    public static int PX_1119=0x7f070091;
    public static int PX_112=0x7f070092;
    public static int PX_1120=0x7f070093;
    public static int PX_1121=0x7f070094;
    public static int PX_1122=0x7f070095;
    public static int PX_1123=0x7f070096;
    public static int PX_1124=0x7f070097;
    public static int PX_1125=0x7f070098;
    public static int PX_1126=0x7f070099;
    public static int PX_1127=0x7f07009a;
    public static int PX_1128=0x7f07009b;
    public static int PX_1129=0x7f07009c;
    public static int PX_113=0x7f07009d;
    public static int PX_1130=0x7f07009e;
    public static int PX_1131=0x7f07009f;
    public static int PX_1132=0x7f0700a0;
    public static int PX_1133=0x7f0700a1;
    public static int PX_1134=0x7f0700a2;
    public static int PX_1135=0x7f0700a3;
    public static int PX_1136=0x7f0700a4;
    public static int PX_1137=0x7f0700a5;
    public static int PX_1138=0x7f0700a6;
    public static int PX_1139=0x7f0700a7;
    public static int PX_114=0x7f0700a8;
    public static int PX_1140=0x7f0700a9;
    public static int PX_1141=0x7f0700aa;
    public static int PX_1142=0x7f0700ab;
    public static int PX_1143=0x7f0700ac;
    public static int PX_1144=0x7f0700ad;
    public static int PX_1145=0x7f0700ae;
    public static int PX_1146=0x7f0700af;
    public static int PX_1147=0x7f0700b0;
    public static int PX_1148=0x7f0700b1;
    public static int PX_1149=0x7f0700b2;
    public static int PX_115=0x7f0700b3;
    public static int PX_1150=0x7f0700b4;
    public static int PX_1151=0x7f0700b5;
    public static int PX_1152=0x7f0700b6;
    public static int PX_1153=0x7f0700b7;
    public static int PX_1154=0x7f0700b8;
    public static int PX_1155=0x7f0700b9;
    public static int PX_1156=0x7f0700ba;
    public static int PX_1157=0x7f0700bb;
    public static int PX_1158=0x7f0700bc;
    public static int PX_1159=0x7f0700bd;
    public static int PX_116=0x7f0700be;
    public static int PX_1160=0x7f0700bf;
    public static int PX_1161=0x7f0700c0;
    public static int PX_1162=0x7f0700c1;
    public static int PX_1163=0x7f0700c2;
    public static int PX_1164=0x7f0700c3;
    public static int PX_1165=0x7f0700c4;
    public static int PX_1166=0x7f0700c5;
    public static int PX_1167=0x7f0700c6;
    public static int PX_1168=0x7f0700c7;
    public static int PX_1169=0x7f0700c8;
    public static int PX_117=0x7f0700c9;
    public static int PX_1170=0x7f0700ca;
    public static int PX_1171=0x7f0700cb;
    public static int PX_1172=0x7f0700cc;
    public static int PX_1173=0x7f0700cd;
    public static int PX_1174=0x7f0700ce;
    public static int PX_1175=0x7f0700cf;
    public static int PX_1176=0x7f0700d0;
    public static int PX_1177=0x7f0700d1;
    public static int PX_1178=0x7f0700d2;
    public static int PX_1179=0x7f0700d3;
    public static int PX_118=0x7f0700d4;
    public static int PX_1180=0x7f0700d5;
    public static int PX_1181=0x7f0700d6;
    public static int PX_1182=0x7f0700d7;
    public static int PX_1183=0x7f0700d8;
    public static int PX_1184=0x7f0700d9;
    public static int PX_1185=0x7f0700da;
    public static int PX_1186=0x7f0700db;
    public static int PX_1187=0x7f0700dc;
    public static int PX_1188=0x7f0700dd;
    public static int PX_1189=0x7f0700de;
    public static int PX_119=0x7f0700df;
    public static int PX_1190=0x7f0700e0;
    public static int PX_1191=0x7f0700e1;
    public static int PX_1192=0x7f0700e2;
    public static int PX_1193=0x7f0700e3;
    public static int PX_1194=0x7f0700e4;
    public static int PX_1195=0x7f0700e5;
    public static int PX_1196=0x7f0700e6;
    public static int PX_1197=0x7f0700e7;
    public static int PX_1198=0x7f0700e8;
    public static int PX_1199=0x7f0700e9;
    /**
     * PX_12 gets 0x7f0700ea, right after PX_1199 at 0x7f0700e9. The PX_11 family therefore covers
     * 0x7b through 0xe9, which is 111 entries: PX_11 itself, ten PX_11x names and a hundred
     * PX_11xx names. That family has no underscore name.
     */
    public static int PX_12=0x7f0700ea;
    public static int PX_120=0x7f0700eb;
    public static int PX_1200=0x7f0700ec;
    public static int PX_1201=0x7f0700ed;
    public static int PX_1202=0x7f0700ee;
    public static int PX_1203=0x7f0700ef;
    public static int PX_1204=0x7f0700f0;
    public static int PX_1205=0x7f0700f1;
    public static int PX_1206=0x7f0700f2;
    public static int PX_1207=0x7f0700f3;
    public static int PX_1208=0x7f0700f4;
    public static int PX_1209=0x7f0700f5;
    /**
     * PX_120_ falls between PX_1209 and PX_121 for the same two reasons as PX_100_. Its '_' sorts
     * after the final digit of PX_1209, and its '0' sorts before the '1' of PX_121. Its value
     * 0x7f0700f6 is one above PX_1209 at 0x7f0700f5, so the underscore name takes an ordinary step
     * in the sequence.
     */
    public static int PX_120_=0x7f0700f6;
    public static int PX_121=0x7f0700f7;
    public static int PX_1210=0x7f0700f8;
    public static int PX_1211=0x7f0700f9;
    public static int PX_1212=0x7f0700fa;
    public static int PX_1213=0x7f0700fb;
    public static int PX_1214=0x7f0700fc;
    public static int PX_1215=0x7f0700fd;
    public static int PX_1216=0x7f0700fe;
    public static int PX_1217=0x7f0700ff;
    /**
     * PX_1218 is the first value whose lower half needs three hex digits: 0x0100, after PX_1217 at
     * 0x00ff. The carry stays inside the lower 16 bits, so the upper half 0x7f07 does not change.
     * Plain int comparison of two keys still matches their declaration order.
     */
    public static int PX_1218=0x7f070100;
    public static int PX_1219=0x7f070101;
    public static int PX_122=0x7f070102;
    public static int PX_1220=0x7f070103;
    public static int PX_1221=0x7f070104;
    public static int PX_1222=0x7f070105;
    public static int PX_1223=0x7f070106;
    public static int PX_1224=0x7f070107;
    public static int PX_1225=0x7f070108;
    public static int PX_1226=0x7f070109;
    public static int PX_1227=0x7f07010a;
    public static int PX_1228=0x7f07010b;
    public static int PX_1229=0x7f07010c;
    public static int PX_123=0x7f07010d;
    public static int PX_1230=0x7f07010e;
    public static int PX_1231=0x7f07010f;
    public static int PX_1232=0x7f070110;
    public static int PX_1233=0x7f070111;
    public static int PX_1234=0x7f070112;
    public static int PX_1235=0x7f070113;
    public static int PX_1236=0x7f070114;
    public static int PX_1237=0x7f070115;
    public static int PX_1238=0x7f070116;
    public static int PX_1239=0x7f070117;
    public static int PX_124=0x7f070118;
    public static int PX_1240=0x7f070119;
    public static int PX_1241=0x7f07011a;
    public static int PX_1242=0x7f07011b;
    public static int PX_1243=0x7f07011c;
    public static int PX_1244=0x7f07011d;
    public static int PX_1245=0x7f07011e;
    public static int PX_1246=0x7f07011f;
    public static int PX_1247=0x7f070120;
    public static int PX_1248=0x7f070121;
    public static int PX_1249=0x7f070122;
    public static int PX_125=0x7f070123;
    public static int PX_1250=0x7f070124;
    public static int PX_1251=0x7f070125;
    public static int PX_1252=0x7f070126;
    public static int PX_1253=0x7f070127;
    public static int PX_1254=0x7f070128;
    public static int PX_1255=0x7f070129;
    public static int PX_1256=0x7f07012a;
    public static int PX_1257=0x7f07012b;
    public static int PX_1258=0x7f07012c;
    public static int PX_1259=0x7f07012d;
    public static int PX_126=0x7f07012e;
    public static int PX_1260=0x7f07012f;
    public static int PX_1261=0x7f070130;
    public static int PX_1262=0x7f070131;
    public static int PX_1263=0x7f070132;
    public static int PX_1264=0x7f070133;
    public static int PX_1265=0x7f070134;
    public static int PX_1266=0x7f070135;
    public static int PX_1267=0x7f070136;
    public static int PX_1268=0x7f070137;
    public static int PX_1269=0x7f070138;
    public static int PX_127=0x7f070139;
    public static int PX_1270=0x7f07013a;
    public static int PX_1271=0x7f07013b;
    public static int PX_1272=0x7f07013c;
    public static int PX_1273=0x7f07013d;
    public static int PX_1274=0x7f07013e;
    public static int PX_1275=0x7f07013f;
    public static int PX_1276=0x7f070140;
    public static int PX_1277=0x7f070141;
    public static int PX_1278=0x7f070142;
    public static int PX_1279=0x7f070143;
    public static int PX_128=0x7f070144;
    public static int PX_1280=0x7f070145;
    public static int PX_1281=0x7f070146;
    public static int PX_1282=0x7f070147;
    public static int PX_1283=0x7f070148;
    public static int PX_1284=0x7f070149;
    public static int PX_1285=0x7f07014a;
    public static int PX_1286=0x7f07014b;
    public static int PX_1287=0x7f07014c;
    public static int PX_1288=0x7f07014d;
    public static int PX_1289=0x7f07014e;
    public static int PX_129=0x7f07014f;
    public static int PX_1290=0x7f070150;
    public static int PX_1291=0x7f070151;
    public static int PX_1292=0x7f070152;
    public static int PX_1293=0x7f070153;
    public static int PX_1294=0x7f070154;
    public static int PX_1295=0x7f070155;
    public static int PX_1296=0x7f070156;
    public static int PX_1297=0x7f070157;
    public static int PX_1298=0x7f070158;
    public static int PX_1299=0x7f070159;
    /**
     * PX_12_ comes after PX_1299 because the underscore sorts above every digit. PX_12_5 follows
     * it directly because PX_12_ is a prefix of PX_12_5. Their values are 0x7f07015a and
     * 0x7f07015b. The trailing 5 is part of an identifier and is not read as a number anywhere in
     * this class.
     */
    public static int PX_12_=0x7f07015a;
    public static int PX_12_5=0x7f07015b;
    /**
     * PX_13 at 0x7f07015c ends the PX_12 family, which spans 0xea to 0x15b. That is 114 entries:
     * PX_12, ten PX_12x, a hundred PX_12xx, and the three underscore names PX_120_, PX_12_ and
     * PX_12_5. The family is three larger than the PX_11 family solely because of those underscore
     * fields.
     */
    public static int PX_13=0x7f07015c;
    public static int PX_130=0x7f07015d;
    public static int PX_1300=0x7f07015e;
    public static int PX_1301=0x7f07015f;
    public static int PX_1302=0x7f070160;
    public static int PX_1303=0x7f070161;
    public static int PX_1304=0x7f070162;
    public static int PX_1305=0x7f070163;
    public static int PX_1306=0x7f070164;
    public static int PX_1307=0x7f070165;
    public static int PX_1308=0x7f070166;
    public static int PX_1309=0x7f070167;
    /**
     * PX_130_ at 0x7f070168 sits after PX_1309 at 0x7f070167 and before PX_131 at 0x7f070169. This
     * is the same slot PX_100_ and PX_120_ take in their families: last among the names with four
     * characters after PX_ that share its first three, and ahead of the next three-digit name.
     */
    public static int PX_130_=0x7f070168;
    public static int PX_131=0x7f070169;
    public static int PX_1310=0x7f07016a;
    public static int PX_1311=0x7f07016b;
    public static int PX_1312=0x7f07016c;
    public static int PX_1313=0x7f07016d;
    public static int PX_1314=0x7f07016e;
    public static int PX_1315=0x7f07016f;
    public static int PX_1316=0x7f070170;
    public static int PX_1317=0x7f070171;
    public static int PX_1318=0x7f070172;
    public static int PX_1319=0x7f070173;
    public static int PX_132=0x7f070174;
    public static int PX_1320=0x7f070175;
    public static int PX_1321=0x7f070176;
    public static int PX_1322=0x7f070177;
    public static int PX_1323=0x7f070178;
    public static int PX_1324=0x7f070179;
    public static int PX_1325=0x7f07017a;
    public static int PX_1326=0x7f07017b;
    public static int PX_1327=0x7f07017c;
    public static int PX_1328=0x7f07017d;
    public static int PX_1329=0x7f07017e;
    public static int PX_133=0x7f07017f;
    public static int PX_1330=0x7f070180;
    public static int PX_1331=0x7f070181;
    public static int PX_1332=0x7f070182;
    public static int PX_1333=0x7f070183;
    public static int PX_1334=0x7f070184;
    public static int PX_1335=0x7f070185;
    public static int PX_1336=0x7f070186;
    public static int PX_1337=0x7f070187;
    public static int PX_1338=0x7f070188;
    public static int PX_1339=0x7f070189;
    public static int PX_134=0x7f07018a;
    public static int PX_1340=0x7f07018b;
    public static int PX_1341=0x7f07018c;
    public static int PX_1342=0x7f07018d;
    public static int PX_1343=0x7f07018e;
    public static int PX_1344=0x7f07018f;
    public static int PX_1345=0x7f070190;
    public static int PX_1346=0x7f070191;
    public static int PX_1347=0x7f070192;
    public static int PX_1348=0x7f070193;
    public static int PX_1349=0x7f070194;
    public static int PX_135=0x7f070195;
    public static int PX_1350=0x7f070196;
    public static int PX_1351=0x7f070197;
    public static int PX_1352=0x7f070198;
    public static int PX_1353=0x7f070199;
    public static int PX_1354=0x7f07019a;
    public static int PX_1355=0x7f07019b;
    public static int PX_1356=0x7f07019c;
    public static int PX_1357=0x7f07019d;
    public static int PX_1358=0x7f07019e;
    public static int PX_1359=0x7f07019f;
    public static int PX_136=0x7f0701a0;
    public static int PX_1360=0x7f0701a1;
    public static int PX_1361=0x7f0701a2;
    public static int PX_1362=0x7f0701a3;
    public static int PX_1363=0x7f0701a4;
    public static int PX_1364=0x7f0701a5;
    public static int PX_1365=0x7f0701a6;
    public static int PX_1366=0x7f0701a7;
    public static int PX_1367=0x7f0701a8;
    public static int PX_1368=0x7f0701a9;
    public static int PX_1369=0x7f0701aa;
    public static int PX_137=0x7f0701ab;
    public static int PX_1370=0x7f0701ac;
    public static int PX_1371=0x7f0701ad;
    public static int PX_1372=0x7f0701ae;
    public static int PX_1373=0x7f0701af;
    public static int PX_1374=0x7f0701b0;
    public static int PX_1375=0x7f0701b1;
    public static int PX_1376=0x7f0701b2;
    public static int PX_1377=0x7f0701b3;
    public static int PX_1378=0x7f0701b4;
    public static int PX_1379=0x7f0701b5;
    public static int PX_138=0x7f0701b6;
    public static int PX_1380=0x7f0701b7;
    public static int PX_1381=0x7f0701b8;
    public static int PX_1382=0x7f0701b9;
    public static int PX_1383=0x7f0701ba;
    public static int PX_1384=0x7f0701bb;
    public static int PX_1385=0x7f0701bc;
    public static int PX_1386=0x7f0701bd;
    public static int PX_1387=0x7f0701be;
    public static int PX_1388=0x7f0701bf;
    public static int PX_1389=0x7f0701c0;
    public static int PX_139=0x7f0701c1;
    public static int PX_1390=0x7f0701c2;
    public static int PX_1391=0x7f0701c3;
    public static int PX_1392=0x7f0701c4;
    public static int PX_1393=0x7f0701c5;
    public static int PX_1394=0x7f0701c6;
    public static int PX_1395=0x7f0701c7;
    public static int PX_1396=0x7f0701c8;
    public static int PX_1397=0x7f0701c9;
    public static int PX_1398=0x7f0701ca;
    public static int PX_1399=0x7f0701cb;
    /**
     * PX_14 is at 0x7f0701cc. The PX_13 family is PX_13, PX_130 to PX_139, PX_1300 to PX_1399 and
     * PX_130_, and it spans 0x15c to 0x1cb. That is 112 entries, one more than the PX_11 family
     * because of its single underscore name.
     */
    public static int PX_14=0x7f0701cc;
    public static int PX_140=0x7f0701cd;
    public static int PX_1400=0x7f0701ce;
    public static int PX_1401=0x7f0701cf;
    public static int PX_1402=0x7f0701d0;
    public static int PX_1403=0x7f0701d1;
    public static int PX_1404=0x7f0701d2;
    public static int PX_1405=0x7f0701d3;
    public static int PX_1406=0x7f0701d4;
    public static int PX_1407=0x7f0701d5;
    public static int PX_1408=0x7f0701d6;
    public static int PX_1409=0x7f0701d7;
    public static int PX_141=0x7f0701d8;
    public static int PX_1410=0x7f0701d9;
    /**
     * PX_1411 closes this run at 0x7f0701da. The lower half 0x01da is 474, and the run began at
     * entry 0 with FontSize_Body, so the 475 fields from FontSize_Body down to here each sit
     * exactly one above the one before.
     */
    public static int PX_1411=0x7f0701da;

  /** Application dimension resource IDs for PX and SP dimension values. */

  // PX dimensions
  public static int PX_929 = 0x7f0705be;
  /**
   * PX_93 follows PX_929 by the ordinary character rule. Both start with PX_9, then '2' sorts
   * below '3', so every PX_92 name comes first. The value 0x7f0705bf is one above PX_929 at
   * 0x7f0705be, and within this block each field again sits one step above the one before.
   */
  public static int PX_93 = 0x7f0705bf;
  public static int PX_930 = 0x7f0705c0;
  public static int PX_931 = 0x7f0705c1;
  public static int PX_932 = 0x7f0705c2;
  public static int PX_933 = 0x7f0705c3;
  public static int PX_934 = 0x7f0705c4;
  public static int PX_935 = 0x7f0705c5;
  public static int PX_936 = 0x7f0705c6;
  public static int PX_937 = 0x7f0705c7;
  public static int PX_938 = 0x7f0705c8;
  public static int PX_939 = 0x7f0705c9;
  /**
   * PX_94 at 0x7f0705ca is eleven above PX_93 at 0x7f0705bf, with the ten names PX_930 to PX_939
   * in between. In this block no underscore names appear, so two-digit neighbours here are always
   * eleven apart.
   */
  public static int PX_94 = 0x7f0705ca;
  public static int PX_940 = 0x7f0705cb;
  public static int PX_941 = 0x7f0705cc;
  public static int PX_942 = 0x7f0705cd;
  public static int PX_943 = 0x7f0705ce;
  public static int PX_944 = 0x7f0705cf;
  public static int PX_945 = 0x7f0705d0;
  public static int PX_946 = 0x7f0705d1;
  public static int PX_947 = 0x7f0705d2;
  public static int PX_948 = 0x7f0705d3;
  public static int PX_949 = 0x7f0705d4;
  public static int PX_95 = 0x7f0705d5;
  public static int PX_950 = 0x7f0705d6;
  public static int PX_951 = 0x7f0705d7;
  public static int PX_952 = 0x7f0705d8;
  public static int PX_953 = 0x7f0705d9;
  public static int PX_954 = 0x7f0705da;
  public static int PX_955 = 0x7f0705db;
  public static int PX_956 = 0x7f0705dc;
  public static int PX_957 = 0x7f0705dd;
  public static int PX_958 = 0x7f0705de;
  public static int PX_959 = 0x7f0705df;
  /**
   * PX_96 at 0x7f0705e0 minus PX_95 at 0x7f0705d5 is 0x0b, the same eleven-step spacing as the
   * pairs before it. Code that needs one of these keys should name its field rather than count
   * from another key, because the spacing is a result of the names present.
   */
  public static int PX_96 = 0x7f0705e0;
  public static int PX_960 = 0x7f0705e1;
  public static int PX_961 = 0x7f0705e2;
  public static int PX_962 = 0x7f0705e3;
  public static int PX_963 = 0x7f0705e4;
  public static int PX_964 = 0x7f0705e5;
  public static int PX_965 = 0x7f0705e6;
  public static int PX_966 = 0x7f0705e7;
  public static int PX_967 = 0x7f0705e8;
  public static int PX_968 = 0x7f0705e9;
  public static int PX_969 = 0x7f0705ea;
  public static int PX_97 = 0x7f0705eb;
  public static int PX_970 = 0x7f0705ec;
  public static int PX_971 = 0x7f0705ed;
  public static int PX_972 = 0x7f0705ee;
  public static int PX_973 = 0x7f0705ef;
  public static int PX_974 = 0x7f0705f0;
  public static int PX_975 = 0x7f0705f1;
  public static int PX_976 = 0x7f0705f2;
  public static int PX_977 = 0x7f0705f3;
  public static int PX_978 = 0x7f0705f4;
  public static int PX_979 = 0x7f0705f5;
  public static int PX_98 = 0x7f0705f6;
  public static int PX_980 = 0x7f0705f7;
  public static int PX_981 = 0x7f0705f8;
  public static int PX_982 = 0x7f0705f9;
  public static int PX_983 = 0x7f0705fa;
  public static int PX_984 = 0x7f0705fb;
  public static int PX_985 = 0x7f0705fc;
  public static int PX_986 = 0x7f0705fd;
  public static int PX_987 = 0x7f0705fe;
  public static int PX_988 = 0x7f0705ff;
  public static int PX_989 = 0x7f070600;
  /**
   * PX_99 at 0x7f070601 comes after PX_989 at 0x7f070600. The lower half passes 0x0600 here
   * without any effect on the shared upper half. PX_99 is followed by PX_990 to PX_999, which are
   * the last PX_ names in the table.
   */
  public static int PX_99 = 0x7f070601;
  public static int PX_990 = 0x7f070602;
  public static int PX_991 = 0x7f070603;
  public static int PX_992 = 0x7f070604;
  public static int PX_993 = 0x7f070605;
  public static int PX_994 = 0x7f070606;
  public static int PX_995 = 0x7f070607;
  public static int PX_996 = 0x7f070608;
  public static int PX_997 = 0x7f070609;
  public static int PX_998 = 0x7f07060a;
  /**
   * PX_999 at 0x7f07060b is the last PX_ field. SP_0 takes the next value, 0x7f07060c, because 'P'
   * (0x50) sorts before 'S' (0x53). The SP_ block continues the same count, so a key alone does
   * not show whether it came from a PX_ or an SP_ name.
   */
  public static int PX_999 = 0x7f07060b;
  
  // SP dimensions
  public static int SP_0 = 0x7f07060c;
  /**
   * SP_1 is 0x7f07060d. SP_1 minus PX_1 is 0x7f07060d - 0x7f070009 = 0x604, and SP_100 minus
   * PX_100 (0x60f - 0x00b) gives the same 0x604. That offset exists only because both lists hold
   * the same names in the same order at these points. It would change for every later pair if one
   * list gained a name the other lacked, so read the SP_ field rather than adding 0x604.
   */
  public static int SP_1 = 0x7f07060d;
  public static int SP_10 = 0x7f07060e;
  public static int SP_100 = 0x7f07060f;
  /**
   * SP_1000 at 0x7f070610 directly follows SP_100 at 0x7f07060f, mirroring PX_1000 and PX_100. The
   * prefix rule places every four-digit SP_100x name before SP_100_ and SP_101, exactly as in the
   * PX_ block.
   */
  public static int SP_1000 = 0x7f070610;
  public static int SP_1001 = 0x7f070611;
  public static int SP_1002 = 0x7f070612;
  public static int SP_1003 = 0x7f070613;
  public static int SP_1004 = 0x7f070614;
  public static int SP_1005 = 0x7f070615;
  public static int SP_1006 = 0x7f070616;
  public static int SP_1007 = 0x7f070617;
  public static int SP_1008 = 0x7f070618;
  public static int SP_1009 = 0x7f070619;
  /**
   * SP_100_ at 0x7f07061a lies between SP_1009 and SP_101. The underscore sorts above digits but a
   * '0' against '1' decides the comparison with SP_101. This is the same position PX_100_ holds,
   * and the value is one above SP_1009 at 0x7f070619.
   */
  public static int SP_100_ = 0x7f07061a;
  public static int SP_101 = 0x7f07061b;
  public static int SP_1010 = 0x7f07061c;
  public static int SP_1011 = 0x7f07061d;
  public static int SP_1012 = 0x7f07061e;
  public static int SP_1013 = 0x7f07061f;
  public static int SP_1014 = 0x7f070620;
  public static int SP_1015 = 0x7f070621;
  public static int SP_1016 = 0x7f070622;
  public static int SP_1017 = 0x7f070623;
  public static int SP_1018 = 0x7f070624;
  public static int SP_1019 = 0x7f070625;
  public static int SP_102 = 0x7f070626;
  public static int SP_1020 = 0x7f070627;
  public static int SP_1021 = 0x7f070628;
  public static int SP_1022 = 0x7f070629;
  public static int SP_1023 = 0x7f07062a;
  public static int SP_1024 = 0x7f07062b;
  public static int SP_1025 = 0x7f07062c;
  public static int SP_1026 = 0x7f07062d;
  public static int SP_1027 = 0x7f07062e;
  public static int SP_1028 = 0x7f07062f;
  public static int SP_1029 = 0x7f070630;
  public static int SP_103 = 0x7f070631;
  public static int SP_1030 = 0x7f070632;
  public static int SP_1031 = 0x7f070633;
  public static int SP_1032 = 0x7f070634;
  public static int SP_1033 = 0x7f070635;
  public static int SP_1034 = 0x7f070636;
  public static int SP_1035 = 0x7f070637;
  public static int SP_1036 = 0x7f070638;
  public static int SP_1037 = 0x7f070639;
  public static int SP_1038 = 0x7f07063a;
  public static int SP_1039 = 0x7f07063b;
  public static int SP_104 = 0x7f07063c;
  public static int SP_1040 = 0x7f07063d;
  public static int SP_1041 = 0x7f07063e;
  public static int SP_1042 = 0x7f07063f;
  public static int SP_1043 = 0x7f070640;
  public static int SP_1044 = 0x7f070641;
  public static int SP_1045 = 0x7f070642;
  public static int SP_1046 = 0x7f070643;
  public static int SP_1047 = 0x7f070644;
  public static int SP_1048 = 0x7f070645;
  public static int SP_1049 = 0x7f070646;
  public static int SP_105 = 0x7f070647;
  public static int SP_1050 = 0x7f070648;
  public static int SP_1051 = 0x7f070649;
  public static int SP_1052 = 0x7f07064a;
  public static int SP_1053 = 0x7f07064b;
  public static int SP_1054 = 0x7f07064c;
  public static int SP_1055 = 0x7f07064d;
  public static int SP_1056 = 0x7f07064e;
  public static int SP_1057 = 0x7f07064f;
  public static int SP_1058 = 0x7f070650;
  public static int SP_1059 = 0x7f070651;
  public static int SP_106 = 0x7f070652;
  public static int SP_1060 = 0x7f070653;
  public static int SP_1061 = 0x7f070654;
  public static int SP_1062 = 0x7f070655;
  public static int SP_1063 = 0x7f070656;
  public static int SP_1064 = 0x7f070657;
  public static int SP_1065 = 0x7f070658;
  public static int SP_1066 = 0x7f070659;
  public static int SP_1067 = 0x7f07065a;
  public static int SP_1068 = 0x7f07065b;
  public static int SP_1069 = 0x7f07065c;
  public static int SP_107 = 0x7f07065d;
  public static int SP_1070 = 0x7f07065e;
  public static int SP_1071 = 0x7f07065f;
  public static int SP_1072 = 0x7f070660;
  public static int SP_1073 = 0x7f070661;
  public static int SP_1074 = 0x7f070662;
  public static int SP_1075 = 0x7f070663;
  public static int SP_1076 = 0x7f070664;
  public static int SP_1077 = 0x7f070665;
  public static int SP_1078 = 0x7f070666;
  public static int SP_1079 = 0x7f070667;
  public static int SP_108 = 0x7f070668;
  public static int SP_1080 = 0x7f070669;
  public static int SP_1081 = 0x7f07066a;
  public static int SP_1082 = 0x7f07066b;
  public static int SP_1083 = 0x7f07066c;
  public static int SP_1084 = 0x7f07066d;
  public static int SP_1085 = 0x7f07066e;
  public static int SP_1086 = 0x7f07066f;
  public static int SP_1087 = 0x7f070670;
  public static int SP_1088 = 0x7f070671;
  public static int SP_1089 = 0x7f070672;
  public static int SP_109 = 0x7f070673;
  public static int SP_1090 = 0x7f070674;
  public static int SP_1091 = 0x7f070675;
  public static int SP_1092 = 0x7f070676;
  public static int SP_1093 = 0x7f070677;
  public static int SP_1094 = 0x7f070678;
  public static int SP_1095 = 0x7f070679;
  public static int SP_1096 = 0x7f07067a;
  public static int SP_1097 = 0x7f07067b;
  public static int SP_1098 = 0x7f07067c;
  public static int SP_1099 = 0x7f07067d;
  /**
   * SP_10_ is 0x7f07067e, after SP_1099 at 0x7f07067d and before SP_11 at 0x7f07067f. PX_10_ at
   * 0x7f07007a plus 0x604 also gives 0x7f07067e, which again reflects matching name lists rather
   * than any rule in the code.
   */
  public static int SP_10_ = 0x7f07067e;
  public static int SP_11 = 0x7f07067f;
  public static int SP_110 = 0x7f070680;
  public static int SP_1100 = 0x7f070681;
  public static int SP_1101 = 0x7f070682;
  public static int SP_1102 = 0x7f070683;
  public static int SP_1103 = 0x7f070684;
  public static int SP_1104 = 0x7f070685;
  public static int SP_1105 = 0x7f070686;
  public static int SP_1106 = 0x7f070687;
  public static int SP_1107 = 0x7f070688;
  public static int SP_1108 = 0x7f070689;
  public static int SP_1109 = 0x7f07068a;
  public static int SP_111 = 0x7f07068b;
  public static int SP_1110 = 0x7f07068c;
  public static int SP_1111 = 0x7f07068d;
  public static int SP_1112 = 0x7f07068e;
  public static int SP_1113 = 0x7f07068f;
  public static int SP_1114 = 0x7f070690;
  public static int SP_1115 = 0x7f070691;
  public static int SP_1116 = 0x7f070692;
  public static int SP_1117 = 0x7f070693;
  public static int SP_1118 = 0x7f070694;
  public static int SP_1119 = 0x7f070695;
  public static int SP_112 = 0x7f070696;
  public static int SP_1120 = 0x7f070697;
  public static int SP_1121 = 0x7f070698;
  public static int SP_1122 = 0x7f070699;
  public static int SP_1123 = 0x7f07069a;
  public static int SP_1124 = 0x7f07069b;
  public static int SP_1125 = 0x7f07069c;
  public static int SP_1126 = 0x7f07069d;
  public static int SP_1127 = 0x7f07069e;
  public static int SP_1128 = 0x7f07069f;
  public static int SP_1129 = 0x7f0706a0;
  public static int SP_113 = 0x7f0706a1;
  public static int SP_1130 = 0x7f0706a2;
  public static int SP_1131 = 0x7f0706a3;
  public static int SP_1132 = 0x7f0706a4;
  public static int SP_1133 = 0x7f0706a5;
  public static int SP_1134 = 0x7f0706a6;
  public static int SP_1135 = 0x7f0706a7;
  public static int SP_1136 = 0x7f0706a8;
  public static int SP_1137 = 0x7f0706a9;
  public static int SP_1138 = 0x7f0706aa;
  public static int SP_1139 = 0x7f0706ab;
  public static int SP_114 = 0x7f0706ac;
  public static int SP_1140 = 0x7f0706ad;
  public static int SP_1141 = 0x7f0706ae;
  public static int SP_1142 = 0x7f0706af;
  public static int SP_1143 = 0x7f0706b0;
  public static int SP_1144 = 0x7f0706b1;
  public static int SP_1145 = 0x7f0706b2;
  public static int SP_1146 = 0x7f0706b3;
  public static int SP_1147 = 0x7f0706b4;
  public static int SP_1148 = 0x7f0706b5;
  public static int SP_1149 = 0x7f0706b6;
  public static int SP_115 = 0x7f0706b7;
  public static int SP_1150 = 0x7f0706b8;
  public static int SP_1151 = 0x7f0706b9;
  public static int SP_1152 = 0x7f0706ba;
  public static int SP_1153 = 0x7f0706bb;
  public static int SP_1154 = 0x7f0706bc;
  public static int SP_1155 = 0x7f0706bd;
  public static int SP_1156 = 0x7f0706be;
  public static int SP_1157 = 0x7f0706bf;
  public static int SP_1158 = 0x7f0706c0;
  public static int SP_1159 = 0x7f0706c1;
  public static int SP_116 = 0x7f0706c2;
  public static int SP_1160 = 0x7f0706c3;
  public static int SP_1161 = 0x7f0706c4;
  public static int SP_1162 = 0x7f0706c5;
  public static int SP_1163 = 0x7f0706c6;
  public static int SP_1164 = 0x7f0706c7;
  public static int SP_1165 = 0x7f0706c8;
  public static int SP_1166 = 0x7f0706c9;
  public static int SP_1167 = 0x7f0706ca;
  public static int SP_1168 = 0x7f0706cb;
  public static int SP_1169 = 0x7f0706cc;
  public static int SP_117 = 0x7f0706cd;
  public static int SP_1170 = 0x7f0706ce;
  public static int SP_1171 = 0x7f0706cf;
  public static int SP_1172 = 0x7f0706d0;
  public static int SP_1173 = 0x7f0706d1;
  public static int SP_1174 = 0x7f0706d2;
  public static int SP_1175 = 0x7f0706d3;
  public static int SP_1176 = 0x7f0706d4;
  public static int SP_1177 = 0x7f0706d5;
  public static int SP_1178 = 0x7f0706d6;
  public static int SP_1179 = 0x7f0706d7;
  public static int SP_118 = 0x7f0706d8;
  public static int SP_1180 = 0x7f0706d9;
  public static int SP_1181 = 0x7f0706da;
  public static int SP_1182 = 0x7f0706db;
  public static int SP_1183 = 0x7f0706dc;
  public static int SP_1184 = 0x7f0706dd;
  public static int SP_1185 = 0x7f0706de;
  public static int SP_1186 = 0x7f0706df;
  public static int SP_1187 = 0x7f0706e0;
  public static int SP_1188 = 0x7f0706e1;
  public static int SP_1189 = 0x7f0706e2;
  public static int SP_119 = 0x7f0706e3;
  public static int SP_1190 = 0x7f0706e4;
  public static int SP_1191 = 0x7f0706e5;
  public static int SP_1192 = 0x7f0706e6;
  public static int SP_1193 = 0x7f0706e7;
  public static int SP_1194 = 0x7f0706e8;
  public static int SP_1195 = 0x7f0706e9;
  public static int SP_1196 = 0x7f0706ea;
  public static int SP_1197 = 0x7f0706eb;
  public static int SP_1198 = 0x7f0706ec;
  public static int SP_1199 = 0x7f0706ed;
  /**
   * SP_12 at 0x7f0706ee follows SP_1199 at 0x7f0706ed. The SP_11 family covers 0x67f to 0x6ed, 111
   * entries, the same count as the PX_11 family because both hold the same eleven short names and
   * one hundred long ones.
   */
  public static int SP_12 = 0x7f0706ee;
  public static int SP_120 = 0x7f0706ef;
  public static int SP_1200 = 0x7f0706f0;
  public static int SP_1201 = 0x7f0706f1;
  public static int SP_1202 = 0x7f0706f2;
  public static int SP_1203 = 0x7f0706f3;
  public static int SP_1204 = 0x7f0706f4;
  public static int SP_1205 = 0x7f0706f5;
  public static int SP_1206 = 0x7f0706f6;
  public static int SP_1207 = 0x7f0706f7;
  public static int SP_1208 = 0x7f0706f8;
  public static int SP_1209 = 0x7f0706f9;
  public static int SP_120_ = 0x7f0706fa;
  public static int SP_121 = 0x7f0706fb;
  public static int SP_1210 = 0x7f0706fc;
  public static int SP_1211 = 0x7f0706fd;
  public static int SP_1212 = 0x7f0706fe;
  public static int SP_1213 = 0x7f0706ff;
  public static int SP_1214 = 0x7f070700;
  public static int SP_1215 = 0x7f070701;
  public static int SP_1216 = 0x7f070702;
  public static int SP_1217 = 0x7f070703;
  public static int SP_1218 = 0x7f070704;
  public static int SP_1219 = 0x7f070705;
  public static int SP_122 = 0x7f070706;
  public static int SP_1220 = 0x7f070707;
  public static int SP_1221 = 0x7f070708;
  public static int SP_1222 = 0x7f070709;
  public static int SP_1223 = 0x7f07070a;
  public static int SP_1224 = 0x7f07070b;
  public static int SP_1225 = 0x7f07070c;
  public static int SP_1226 = 0x7f07070d;
  public static int SP_1227 = 0x7f07070e;
  public static int SP_1228 = 0x7f07070f;
  public static int SP_1229 = 0x7f070710;
  public static int SP_123 = 0x7f070711;
  public static int SP_1230 = 0x7f070712;
  public static int SP_1231 = 0x7f070713;
  public static int SP_1232 = 0x7f070714;
  public static int SP_1233 = 0x7f070715;
  public static int SP_1234 = 0x7f070716;
  public static int SP_1235 = 0x7f070717;
  public static int SP_1236 = 0x7f070718;
  public static int SP_1237 = 0x7f070719;
  public static int SP_1238 = 0x7f07071a;
  public static int SP_1239 = 0x7f07071b;
  public static int SP_124 = 0x7f07071c;
  public static int SP_1240 = 0x7f07071d;
  public static int SP_1241 = 0x7f07071e;
  public static int SP_1242 = 0x7f07071f;
  public static int SP_1243 = 0x7f070720;
  public static int SP_1244 = 0x7f070721;
  public static int SP_1245 = 0x7f070722;
  public static int SP_1246 = 0x7f070723;
  public static int SP_1247 = 0x7f070724;
  public static int SP_1248 = 0x7f070725;
  public static int SP_1249 = 0x7f070726;
  public static int SP_125 = 0x7f070727;
  public static int SP_1250 = 0x7f070728;
  public static int SP_1251 = 0x7f070729;
  public static int SP_1252 = 0x7f07072a;
  public static int SP_1253 = 0x7f07072b;
  public static int SP_1254 = 0x7f07072c;
  public static int SP_1255 = 0x7f07072d;
  public static int SP_1256 = 0x7f07072e;
  public static int SP_1257 = 0x7f07072f;
  public static int SP_1258 = 0x7f070730;
  public static int SP_1259 = 0x7f070731;
  public static int SP_126 = 0x7f070732;
  public static int SP_1260 = 0x7f070733;
  public static int SP_1261 = 0x7f070734;
  public static int SP_1262 = 0x7f070735;
  public static int SP_1263 = 0x7f070736;
  public static int SP_1264 = 0x7f070737;
  public static int SP_1265 = 0x7f070738;
  public static int SP_1266 = 0x7f070739;
  public static int SP_1267 = 0x7f07073a;
  public static int SP_1268 = 0x7f07073b;
  public static int SP_1269 = 0x7f07073c;
  public static int SP_127 = 0x7f07073d;
  public static int SP_1270 = 0x7f07073e;
  public static int SP_1271 = 0x7f07073f;
  public static int SP_1272 = 0x7f070740;
  public static int SP_1273 = 0x7f070741;
  public static int SP_1274 = 0x7f070742;
  public static int SP_1275 = 0x7f070743;
  public static int SP_1276 = 0x7f070744;
  public static int SP_1277 = 0x7f070745;
  public static int SP_1278 = 0x7f070746;
  public static int SP_1279 = 0x7f070747;
  public static int SP_128 = 0x7f070748;
  public static int SP_1280 = 0x7f070749;
  public static int SP_1281 = 0x7f07074a;
  public static int SP_1282 = 0x7f07074b;
  public static int SP_1283 = 0x7f07074c;
  public static int SP_1284 = 0x7f07074d;
  public static int SP_1285 = 0x7f07074e;
  public static int SP_1286 = 0x7f07074f;
  public static int SP_1287 = 0x7f070750;
  public static int SP_1288 = 0x7f070751;
  public static int SP_1289 = 0x7f070752;
  public static int SP_129 = 0x7f070753;
  public static int SP_1290 = 0x7f070754;
  public static int SP_1291 = 0x7f070755;
  public static int SP_1292 = 0x7f070756;
  public static int SP_1293 = 0x7f070757;
  public static int SP_1294 = 0x7f070758;
  public static int SP_1295 = 0x7f070759;
  public static int SP_1296 = 0x7f07075a;
  public static int SP_1297 = 0x7f07075b;
  public static int SP_1298 = 0x7f07075c;
  public static int SP_1299 = 0x7f07075d;
  /**
   * SP_12_ and SP_12_5 at 0x7f07075e and 0x7f07075f follow SP_1299 for the same reasons as their
   * PX_ twins: '_' sorts above digits, and a prefix sorts before the longer name. The two fields
   * are independent keys, and the trailing 5 has no numeric meaning in this class.
   */
  public static int SP_12_ = 0x7f07075e;
  public static int SP_12_5 = 0x7f07075f;
  public static int SP_13 = 0x7f070760;
  public static int SP_130 = 0x7f070761;
  public static int SP_1300 = 0x7f070762;
  public static int SP_1301 = 0x7f070763;
  public static int SP_1302 = 0x7f070764;
  public static int SP_1303 = 0x7f070765;
  public static int SP_1304 = 0x7f070766;
  public static int SP_1305 = 0x7f070767;
  public static int SP_1306 = 0x7f070768;
  public static int SP_1307 = 0x7f070769;
  public static int SP_1308 = 0x7f07076a;
  public static int SP_1309 = 0x7f07076b;
  public static int SP_130_ = 0x7f07076c;
  public static int SP_131 = 0x7f07076d;
  public static int SP_1310 = 0x7f07076e;
  public static int SP_1311 = 0x7f07076f;
  public static int SP_1312 = 0x7f070770;
  public static int SP_1313 = 0x7f070771;
  public static int SP_1314 = 0x7f070772;
  public static int SP_1315 = 0x7f070773;
  public static int SP_1316 = 0x7f070774;
  public static int SP_1317 = 0x7f070775;
  public static int SP_1318 = 0x7f070776;
  public static int SP_1319 = 0x7f070777;
  public static int SP_132 = 0x7f070778;
  public static int SP_1320 = 0x7f070779;
  public static int SP_1321 = 0x7f07077a;
  public static int SP_1322 = 0x7f07077b;
  public static int SP_1323 = 0x7f07077c;
  public static int SP_1324 = 0x7f07077d;
  public static int SP_1325 = 0x7f07077e;
  public static int SP_1326 = 0x7f07077f;
  public static int SP_1327 = 0x7f070780;
  public static int SP_1328 = 0x7f070781;
  public static int SP_1329 = 0x7f070782;
  public static int SP_133 = 0x7f070783;
  public static int SP_1330 = 0x7f070784;
  public static int SP_1331 = 0x7f070785;
  public static int SP_1332 = 0x7f070786;
  public static int SP_1333 = 0x7f070787;
  public static int SP_1334 = 0x7f070788;
  public static int SP_1335 = 0x7f070789;
  public static int SP_1336 = 0x7f07078a;
  public static int SP_1337 = 0x7f07078b;
  public static int SP_1338 = 0x7f07078c;
  public static int SP_1339 = 0x7f07078d;
  public static int SP_134 = 0x7f07078e;
  public static int SP_1340 = 0x7f07078f;
  public static int SP_1341 = 0x7f070790;
  public static int SP_1342 = 0x7f070791;
  public static int SP_1343 = 0x7f070792;
  public static int SP_1344 = 0x7f070793;
  public static int SP_1345 = 0x7f070794;
  public static int SP_1346 = 0x7f070795;
  public static int SP_1347 = 0x7f070796;
  public static int SP_1348 = 0x7f070797;
  public static int SP_1349 = 0x7f070798;
  public static int SP_135 = 0x7f070799;
  public static int SP_1350 = 0x7f07079a;
  public static int SP_1351 = 0x7f07079b;
  public static int SP_1352 = 0x7f07079c;
  public static int SP_1353 = 0x7f07079d;


    /**
     * SP_1354 at 0x7f07079e is one above SP_1353 at 0x7f07079d. The blank lines and deeper
     * indentation before it have no effect on order or values; the sequence continues unbroken.
     */
    public static int SP_1354 = 0x7f07079e;
    public static int SP_1355 = 0x7f07079f;
    public static int SP_1356 = 0x7f0707a0;
    public static int SP_1357 = 0x7f0707a1;
    public static int SP_1358 = 0x7f0707a2;
    public static int SP_1359 = 0x7f0707a3;
    public static int SP_136 = 0x7f0707a4;
    public static int SP_1360 = 0x7f0707a5;
    public static int SP_1361 = 0x7f0707a6;
    public static int SP_1362 = 0x7f0707a7;
    public static int SP_1363 = 0x7f0707a8;
    public static int SP_1364 = 0x7f0707a9;
    public static int SP_1365 = 0x7f0707aa;
    public static int SP_1366 = 0x7f0707ab;
    public static int SP_1367 = 0x7f0707ac;
    public static int SP_1368 = 0x7f0707ad;
    public static int SP_1369 = 0x7f0707ae;
    public static int SP_137 = 0x7f0707af;
    public static int SP_1370 = 0x7f0707b0;
    public static int SP_1371 = 0x7f0707b1;
    public static int SP_1372 = 0x7f0707b2;
    public static int SP_1373 = 0x7f0707b3;
    public static int SP_1374 = 0x7f0707b4;
    public static int SP_1375 = 0x7f0707b5;
    public static int SP_1376 = 0x7f0707b6;
    public static int SP_1377 = 0x7f0707b7;
    public static int SP_1378 = 0x7f0707b8;
    public static int SP_1379 = 0x7f0707b9;
    public static int SP_138 = 0x7f0707ba;
    public static int SP_1380 = 0x7f0707bb;
    public static int SP_1381 = 0x7f0707bc;
    public static int SP_1382 = 0x7f0707bd;
    public static int SP_1383 = 0x7f0707be;
    public static int SP_1384 = 0x7f0707bf;
    public static int SP_1385 = 0x7f0707c0;
    public static int SP_1386 = 0x7f0707c1;
    public static int SP_1387 = 0x7f0707c2;
    public static int SP_1388 = 0x7f0707c3;
    public static int SP_1389 = 0x7f0707c4;
    public static int SP_139 = 0x7f0707c5;
    public static int SP_1390 = 0x7f0707c6;
    public static int SP_1391 = 0x7f0707c7;
    public static int SP_1392 = 0x7f0707c8;
    public static int SP_1393 = 0x7f0707c9;
    public static int SP_1394 = 0x7f0707ca;
    public static int SP_1395 = 0x7f0707cb;
    public static int SP_1396 = 0x7f0707cc;
    public static int SP_1397 = 0x7f0707cd;
    public static int SP_1398 = 0x7f0707ce;
    public static int SP_1399 = 0x7f0707cf;
    /**
     * SP_14 is 0x7f0707d0. The SP_13 family spans 0x760 to 0x7cf, 112 entries: SP_13, ten SP_13x,
     * a hundred SP_13xx and SP_130_. The count matches the PX_13 family.
     */
    public static int SP_14 = 0x7f0707d0;
    public static int SP_140 = 0x7f0707d1;
    public static int SP_1400 = 0x7f0707d2;
    public static int SP_1401 = 0x7f0707d3;
    public static int SP_1402 = 0x7f0707d4;
    public static int SP_1403 = 0x7f0707d5;
    public static int SP_1404 = 0x7f0707d6;
    public static int SP_1405 = 0x7f0707d7;
    public static int SP_1406 = 0x7f0707d8;
    public static int SP_1407 = 0x7f0707d9;
    public static int SP_1408 = 0x7f0707da;
    public static int SP_1409 = 0x7f0707db;
    public static int SP_141 = 0x7f0707dc;
    public static int SP_1410 = 0x7f0707dd;
    public static int SP_1411 = 0x7f0707de;
    public static int SP_1412 = 0x7f0707df;
    public static int SP_1413 = 0x7f0707e0;
    public static int SP_1414 = 0x7f0707e1;
    public static int SP_1415 = 0x7f0707e2;
    public static int SP_1416 = 0x7f0707e3;
    public static int SP_1417 = 0x7f0707e4;
    public static int SP_1418 = 0x7f0707e5;
    public static int SP_1419 = 0x7f0707e6;
    public static int SP_142 = 0x7f0707e7;
    public static int SP_1420 = 0x7f0707e8;
    public static int SP_1421 = 0x7f0707e9;
    public static int SP_1422 = 0x7f0707ea;
    public static int SP_1423 = 0x7f0707eb;
    public static int SP_1424 = 0x7f0707ec;
    public static int SP_1425 = 0x7f0707ed;
    public static int SP_1426 = 0x7f0707ee;
    public static int SP_1427 = 0x7f0707ef;
    public static int SP_1428 = 0x7f0707f0;
    public static int SP_1429 = 0x7f0707f1;
    public static int SP_143 = 0x7f0707f2;
    public static int SP_1430 = 0x7f0707f3;
    public static int SP_1431 = 0x7f0707f4;
    public static int SP_1432 = 0x7f0707f5;
    public static int SP_1433 = 0x7f0707f6;
    public static int SP_1434 = 0x7f0707f7;
    public static int SP_1435 = 0x7f0707f8;
    public static int SP_1436 = 0x7f0707f9;
    public static int SP_1437 = 0x7f0707fa;
    public static int SP_1438 = 0x7f0707fb;
    public static int SP_1439 = 0x7f0707fc;
    public static int SP_144 = 0x7f0707fd;
    public static int SP_1440 = 0x7f0707fe;
    public static int SP_1441 = 0x7f0707ff;
    public static int SP_1442 = 0x7f070800;
    public static int SP_1443 = 0x7f070801;
    public static int SP_1444 = 0x7f070802;
    public static int SP_1445 = 0x7f070803;
    public static int SP_1446 = 0x7f070804;
    public static int SP_1447 = 0x7f070805;
    public static int SP_1448 = 0x7f070806;
    public static int SP_1449 = 0x7f070807;
    public static int SP_145 = 0x7f070808;
    public static int SP_1450 = 0x7f070809;
    public static int SP_1451 = 0x7f07080a;
    public static int SP_1452 = 0x7f07080b;
    public static int SP_1453 = 0x7f07080c;
    public static int SP_1454 = 0x7f07080d;
    public static int SP_1455 = 0x7f07080e;
    public static int SP_1456 = 0x7f07080f;
    public static int SP_1457 = 0x7f070810;
    public static int SP_1458 = 0x7f070811;
    public static int SP_1459 = 0x7f070812;
    public static int SP_146 = 0x7f070813;
    public static int SP_1460 = 0x7f070814;
    public static int SP_1461 = 0x7f070815;
    public static int SP_1462 = 0x7f070816;
    public static int SP_1463 = 0x7f070817;
    public static int SP_1464 = 0x7f070818;
    public static int SP_1465 = 0x7f070819;
    public static int SP_1466 = 0x7f07081a;
    public static int SP_1467 = 0x7f07081b;
    public static int SP_1468 = 0x7f07081c;
    public static int SP_1469 = 0x7f07081d;
    public static int SP_147 = 0x7f07081e;
    public static int SP_1470 = 0x7f07081f;
    public static int SP_1471 = 0x7f070820;
    public static int SP_1472 = 0x7f070821;
    public static int SP_1473 = 0x7f070822;
    public static int SP_1474 = 0x7f070823;
    public static int SP_1475 = 0x7f070824;
    public static int SP_1476 = 0x7f070825;
    public static int SP_1477 = 0x7f070826;
    public static int SP_1478 = 0x7f070827;
    public static int SP_1479 = 0x7f070828;
    public static int SP_148 = 0x7f070829;
    public static int SP_1480 = 0x7f07082a;
    public static int SP_1481 = 0x7f07082b;
    public static int SP_1482 = 0x7f07082c;
    public static int SP_1483 = 0x7f07082d;
    public static int SP_1484 = 0x7f07082e;
    public static int SP_1485 = 0x7f07082f;
    public static int SP_1486 = 0x7f070830;
    public static int SP_1487 = 0x7f070831;
    public static int SP_1488 = 0x7f070832;
    public static int SP_1489 = 0x7f070833;
    public static int SP_149 = 0x7f070834;
    public static int SP_1490 = 0x7f070835;
    public static int SP_1491 = 0x7f070836;
    public static int SP_1492 = 0x7f070837;
    public static int SP_1493 = 0x7f070838;
    public static int SP_1494 = 0x7f070839;
    public static int SP_1495 = 0x7f07083a;
    public static int SP_1496 = 0x7f07083b;
    public static int SP_1497 = 0x7f07083c;
    public static int SP_1498 = 0x7f07083d;
    public static int SP_1499 = 0x7f07083e;
    /**
     * SP_14_ at 0x7f07083f follows SP_1499 at 0x7f07083e and precedes SP_15 at 0x7f070840. As
     * elsewhere, the underscore puts it after all longer digit names with the same start and
     * before the next two-digit name.
     */
    public static int SP_14_ = 0x7f07083f;
    public static int SP_15 = 0x7f070840;
    public static int SP_150 = 0x7f070841;
    /**
     * SP_1500 at 0x7f070842 is followed directly by SP_151 at 0x7f070843. In this stretch the only
     * four-digit SP_15 names are SP_1500 and SP_1588, so most three-digit neighbours here sit just
     * one step apart instead of eleven.
     */
    public static int SP_1500 = 0x7f070842;
    public static int SP_151 = 0x7f070843;
    public static int SP_152 = 0x7f070844;
    public static int SP_153 = 0x7f070845;
    public static int SP_154 = 0x7f070846;
    public static int SP_155 = 0x7f070847;
    public static int SP_156 = 0x7f070848;
    public static int SP_157 = 0x7f070849;
    public static int SP_158 = 0x7f07084a;
    /**
     * SP_1588 sits at 0x7f07084b between SP_158 at 0x7f07084a and SP_159 at 0x7f07084c. This
     * follows the prefix rule: SP_158 is a prefix of SP_1588, and '8' sorts below '9' against
     * SP_159.
     */
    public static int SP_1588 = 0x7f07084b;
    public static int SP_159 = 0x7f07084c;
    /**
     * SP_15_ at 0x7f07084d ends the SP_15 family. SP_16 follows at 0x7f07084e because '_' sorts
     * above every digit, so the underscore name trails all SP_15 names and still precedes SP_16.
     */
    public static int SP_15_ = 0x7f07084d;
    public static int SP_16 = 0x7f07084e;
    public static int SP_160 = 0x7f07084f;
    public static int SP_161 = 0x7f070850;
    public static int SP_162 = 0x7f070851;
    public static int SP_163 = 0x7f070852;
    public static int SP_164 = 0x7f070853;
    public static int SP_165 = 0x7f070854;
    public static int SP_166 = 0x7f070855;
    public static int SP_167 = 0x7f070856;
    public static int SP_168 = 0x7f070857;
    public static int SP_169 = 0x7f070858;
    /**
     * SP_16_ at 0x7f070859 closes a short family. SP_16 at 0x84e, SP_160 to SP_169 and SP_16_ fill
     * 0x84e through 0x859, which is twelve entries, because no four-digit SP_16 names appear here.
     */
    public static int SP_16_ = 0x7f070859;
    public static int SP_17 = 0x7f07085a;
    public static int SP_170 = 0x7f07085b;
    public static int SP_171 = 0x7f07085c;
    public static int SP_172 = 0x7f07085d;
    public static int SP_173 = 0x7f07085e;
    public static int SP_174 = 0x7f07085f;
    public static int SP_175 = 0x7f070860;
    public static int SP_176 = 0x7f070861;
    public static int SP_177 = 0x7f070862;
    public static int SP_178 = 0x7f070863;
    public static int SP_179 = 0x7f070864;
    public static int SP_17_ = 0x7f070865;
    public static int SP_18 = 0x7f070866;
    public static int SP_180 = 0x7f070867;
    public static int SP_181 = 0x7f070868;
    public static int SP_182 = 0x7f070869;
    public static int SP_183 = 0x7f07086a;
    public static int SP_184 = 0x7f07086b;
    public static int SP_185 = 0x7f07086c;
    public static int SP_186 = 0x7f07086d;
    public static int SP_187 = 0x7f07086e;
    public static int SP_188 = 0x7f07086f;
    public static int SP_189 = 0x7f070870;
    public static int SP_18_ = 0x7f070871;
    public static int SP_19 = 0x7f070872;
    public static int SP_190 = 0x7f070873;
    public static int SP_191 = 0x7f070874;
    public static int SP_192 = 0x7f070875;
    public static int SP_193 = 0x7f070876;
    public static int SP_194 = 0x7f070877;
    public static int SP_195 = 0x7f070878;
    public static int SP_196 = 0x7f070879;
    public static int SP_197 = 0x7f07087a;
    public static int SP_198 = 0x7f07087b;
    public static int SP_199 = 0x7f07087c;
    /**
     * SP_2 lands at 0x7f07087d, after SP_199 at 0x7f07087c. Every name starting SP_1 sorts before
     * SP_2, so this single-digit key sits about 0x270 entries after SP_1 at 0x7f07060d.
     */
    public static int SP_2 = 0x7f07087d;
    public static int SP_20 = 0x7f07087e;
    public static int SP_200 = 0x7f07087f;
    /**
     * SP_2000 at 0x7f070880 follows SP_200 at 0x7f07087f and precedes SP_201 at 0x7f070881. It is
     * the only four-digit SP_20 name here, so this is the one spot in the SP_20 family where
     * neighbouring three-digit keys are two apart.
     */
    public static int SP_2000 = 0x7f070880;
    public static int SP_201 = 0x7f070881;
    public static int SP_202 = 0x7f070882;
    public static int SP_203 = 0x7f070883;
    public static int SP_204 = 0x7f070884;
    public static int SP_205 = 0x7f070885;
    public static int SP_206 = 0x7f070886;
    public static int SP_207 = 0x7f070887;
    public static int SP_208 = 0x7f070888;
    public static int SP_209 = 0x7f070889;
    /**
     * SP_20_ at 0x7f07088a follows SP_209 at 0x7f070889 and precedes SP_21 at 0x7f07088b. The
     * SP_20 family therefore runs 0x87e to 0x88a: SP_20, SP_200, SP_2000, SP_201 to SP_209 and
     * SP_20_, thirteen entries.
     */
    public static int SP_20_ = 0x7f07088a;
    public static int SP_21 = 0x7f07088b;
    public static int SP_210 = 0x7f07088c;
    public static int SP_211 = 0x7f07088d;
    public static int SP_212 = 0x7f07088e;
    public static int SP_213 = 0x7f07088f;
    public static int SP_214 = 0x7f070890;
    public static int SP_215 = 0x7f070891;
    public static int SP_216 = 0x7f070892;
    public static int SP_217 = 0x7f070893;
    public static int SP_218 = 0x7f070894;
    public static int SP_219 = 0x7f070895;
    public static int SP_22 = 0x7f070896;
    public static int SP_220 = 0x7f070897;
    public static int SP_221 = 0x7f070898;
    public static int SP_222 = 0x7f070899;
    public static int SP_223 = 0x7f07089a;
    public static int SP_224 = 0x7f07089b;
    public static int SP_225 = 0x7f07089c;
    public static int SP_226 = 0x7f07089d;
    public static int SP_227 = 0x7f07089e;
    public static int SP_228 = 0x7f07089f;
    public static int SP_229 = 0x7f0708a0;
    public static int SP_23 = 0x7f0708a1;
    public static int SP_230 = 0x7f0708a2;
    public static int SP_231 = 0x7f0708a3;
    public static int SP_232 = 0x7f0708a4;
    public static int SP_233 = 0x7f0708a5;
    public static int SP_234 = 0x7f0708a6;
    public static int SP_235 = 0x7f0708a7;
    public static int SP_236 = 0x7f0708a8;
    public static int SP_237 = 0x7f0708a9;
    public static int SP_238 = 0x7f0708aa;
    public static int SP_239 = 0x7f0708ab;
    public static int SP_24 = 0x7f0708ac;
    public static int SP_240 = 0x7f0708ad;
    public static int SP_241 = 0x7f0708ae;
    public static int SP_242 = 0x7f0708af;
    public static int SP_243 = 0x7f0708b0;
    public static int SP_244 = 0x7f0708b1;
    public static int SP_245 = 0x7f0708b2;
    public static int SP_246 = 0x7f0708b3;
    public static int SP_247 = 0x7f0708b4;
    public static int SP_248 = 0x7f0708b5;
    public static int SP_249 = 0x7f0708b6;
    public static int SP_24_ = 0x7f0708b7;
    public static int SP_25 = 0x7f0708b8;
    public static int SP_250 = 0x7f0708b9;
    public static int SP_251 = 0x7f0708ba;
    public static int SP_252 = 0x7f0708bb;
    public static int SP_253 = 0x7f0708bc;
    public static int SP_254 = 0x7f0708bd;
    public static int SP_255 = 0x7f0708be;
    public static int SP_256 = 0x7f0708bf;
    public static int SP_257 = 0x7f0708c0;
    public static int SP_258 = 0x7f0708c1;
    public static int SP_259 = 0x7f0708c2;
    public static int SP_26 = 0x7f0708c3;
    public static int SP_260 = 0x7f0708c4;
    /**
     * SP_260_ at 0x7f0708c5 sits between SP_260 and SP_261. SP_260 is its prefix and so sorts
     * first. Against SP_261, '0' sorts below '1' at the fifth character, before the underscore is
     * ever reached.
     */
    public static int SP_260_ = 0x7f0708c5;
    public static int SP_261 = 0x7f0708c6;
    public static int SP_262 = 0x7f0708c7;
    public static int SP_263 = 0x7f0708c8;
    public static int SP_264 = 0x7f0708c9;
    public static int SP_265 = 0x7f0708ca;
    public static int SP_266 = 0x7f0708cb;
    public static int SP_267 = 0x7f0708cc;
    public static int SP_268 = 0x7f0708cd;
    public static int SP_269 = 0x7f0708ce;
    /**
     * SP_269_ at 0x7f0708cf follows SP_269 at 0x7f0708ce and precedes SP_27 at 0x7f0708d0. The
     * comparison with SP_27 is decided at '6' against '7', so the trailing underscore does not
     * affect it.
     */
    public static int SP_269_ = 0x7f0708cf;
    public static int SP_27 = 0x7f0708d0;
    public static int SP_270 = 0x7f0708d1;
    public static int SP_271 = 0x7f0708d2;
    public static int SP_272 = 0x7f0708d3;
    public static int SP_273 = 0x7f0708d4;
    public static int SP_274 = 0x7f0708d5;
    public static int SP_275 = 0x7f0708d6;
    public static int SP_276 = 0x7f0708d7;
    public static int SP_277 = 0x7f0708d8;
    public static int SP_278 = 0x7f0708d9;
    public static int SP_279 = 0x7f0708da;
    public static int SP_28 = 0x7f0708db;
    public static int SP_280 = 0x7f0708dc;
    public static int SP_281 = 0x7f0708dd;
    public static int SP_282 = 0x7f0708de;
    public static int SP_283 = 0x7f0708df;
    public static int SP_284 = 0x7f0708e0;
    public static int SP_285 = 0x7f0708e1;
    public static int SP_286 = 0x7f0708e2;
    public static int SP_287 = 0x7f0708e3;
    public static int SP_288 = 0x7f0708e4;
    public static int SP_289 = 0x7f0708e5;
    public static int SP_29 = 0x7f0708e6;
    public static int SP_290 = 0x7f0708e7;
    public static int SP_291 = 0x7f0708e8;
    public static int SP_292 = 0x7f0708e9;
    public static int SP_293 = 0x7f0708ea;
    public static int SP_294 = 0x7f0708eb;
    public static int SP_295 = 0x7f0708ec;
    public static int SP_296 = 0x7f0708ed;
    public static int SP_297 = 0x7f0708ee;
    public static int SP_298 = 0x7f0708ef;
    public static int SP_299 = 0x7f0708f0;
    /**
     * SP_2_ at 0x7f0708f1 follows SP_299 at 0x7f0708f0 and precedes SP_3 at 0x7f0708f2. Every
     * digit sorts below '_', so SP_2_ trails every SP_2 name that has more digits, and '2' below
     * '3' keeps it ahead of SP_3.
     */
    public static int SP_2_ = 0x7f0708f1;
    public static int SP_3 = 0x7f0708f2;
    public static int SP_30 = 0x7f0708f3;
    public static int SP_300 = 0x7f0708f4;
    public static int SP_301 = 0x7f0708f5;
    public static int SP_302 = 0x7f0708f6;
    public static int SP_303 = 0x7f0708f7;
    public static int SP_304 = 0x7f0708f8;
    public static int SP_305 = 0x7f0708f9;
    public static int SP_306 = 0x7f0708fa;
    public static int SP_307 = 0x7f0708fb;
    public static int SP_308 = 0x7f0708fc;
    public static int SP_309 = 0x7f0708fd;
    public static int SP_31 = 0x7f0708fe;
    public static int SP_310 = 0x7f0708ff;
    public static int SP_311 = 0x7f070900;
    public static int SP_312 = 0x7f070901;
    public static int SP_313 = 0x7f070902;
    public static int SP_314 = 0x7f070903;
    public static int SP_315 = 0x7f070904;
    public static int SP_316 = 0x7f070905;
    public static int SP_317 = 0x7f070906;
    public static int SP_318 = 0x7f070907;
    public static int SP_319 = 0x7f070908;
    public static int SP_32 = 0x7f070909;
    public static int SP_320 = 0x7f07090a;
    public static int SP_321 = 0x7f07090b;
    public static int SP_322 = 0x7f07090c;
    public static int SP_323 = 0x7f07090d;
    public static int SP_324 = 0x7f07090e;
    public static int SP_325 = 0x7f07090f;
    public static int SP_326 = 0x7f070910;
    public static int SP_327 = 0x7f070911;
    public static int SP_328 = 0x7f070912;
    public static int SP_329 = 0x7f070913;
    public static int SP_32_ = 0x7f070914;
    public static int SP_33 = 0x7f070915;
    public static int SP_330 = 0x7f070916;
    public static int SP_331 = 0x7f070917;
    public static int SP_332 = 0x7f070918;
    public static int SP_333 = 0x7f070919;
    public static int SP_334 = 0x7f07091a;
    public static int SP_335 = 0x7f07091b;
    public static int SP_336 = 0x7f07091c;
    public static int SP_337 = 0x7f07091d;
    public static int SP_338 = 0x7f07091e;
    public static int SP_339 = 0x7f07091f;
    public static int SP_34 = 0x7f070920;
    public static int SP_340 = 0x7f070921;
    public static int SP_341 = 0x7f070922;
    public static int SP_342 = 0x7f070923;
    public static int SP_343 = 0x7f070924;
    public static int SP_344 = 0x7f070925;
    public static int SP_345 = 0x7f070926;
    public static int SP_346 = 0x7f070927;
    public static int SP_347 = 0x7f070928;
    public static int SP_348 = 0x7f070929;
    public static int SP_349 = 0x7f07092a;
    public static int SP_35 = 0x7f07092b;
    public static int SP_350 = 0x7f07092c;
    public static int SP_351 = 0x7f07092d;
    public static int SP_352 = 0x7f07092e;
    public static int SP_353 = 0x7f07092f;
    public static int SP_354 = 0x7f070930;
    public static int SP_355 = 0x7f070931;
    public static int SP_356 = 0x7f070932;
    public static int SP_357 = 0x7f070933;
    public static int SP_358 = 0x7f070934;
    public static int SP_359 = 0x7f070935;
    public static int SP_36 = 0x7f070936;
    public static int SP_360 = 0x7f070937;
    public static int SP_361 = 0x7f070938;
    public static int SP_362 = 0x7f070939;
    public static int SP_363 = 0x7f07093a;
    public static int SP_364 = 0x7f07093b;
    public static int SP_365 = 0x7f07093c;
    public static int SP_366 = 0x7f07093d;
    public static int SP_367 = 0x7f07093e;
    public static int SP_368 = 0x7f07093f;
    public static int SP_369 = 0x7f070940;
    public static int SP_37 = 0x7f070941;
    public static int SP_370 = 0x7f070942;
    public static int SP_371 = 0x7f070943;
    public static int SP_372 = 0x7f070944;
    public static int SP_373 = 0x7f070945;
    public static int SP_374 = 0x7f070946;
    public static int SP_375 = 0x7f070947;
    public static int SP_376 = 0x7f070948;
    public static int SP_377 = 0x7f070949;
    public static int SP_378 = 0x7f07094a;
    public static int SP_379 = 0x7f07094b;
    public static int SP_38 = 0x7f07094c;
    public static int SP_380 = 0x7f07094d;
    public static int SP_381 = 0x7f07094e;
    public static int SP_382 = 0x7f07094f;
    public static int SP_383 = 0x7f070950;
    public static int SP_384 = 0x7f070951;
    public static int SP_385 = 0x7f070952;
    public static int SP_386 = 0x7f070953;
    public static int SP_387 = 0x7f070954;
    public static int SP_388 = 0x7f070955;
    public static int SP_389 = 0x7f070956;
    public static int SP_39 = 0x7f070957;
    public static int SP_390 = 0x7f070958;
    public static int SP_391 = 0x7f070959;
    public static int SP_392 = 0x7f07095a;
    public static int SP_393 = 0x7f07095b;
    public static int SP_394 = 0x7f07095c;
    public static int SP_395 = 0x7f07095d;
    public static int SP_396 = 0x7f07095e;
    public static int SP_397 = 0x7f07095f;
    public static int SP_398 = 0x7f070960;
    public static int SP_399 = 0x7f070961;
    /**
     * SP_4 is 0x7f070962. The SP_3 family spans 0x8f2 to 0x961, which is 112 entries: SP_3, ten
     * SP_3x names, a hundred SP_3xx names and SP_32_.
     */
    public static int SP_4 = 0x7f070962;
    public static int SP_40 = 0x7f070963;
    public static int SP_400 = 0x7f070964;
    public static int SP_401 = 0x7f070965;
    public static int SP_402 = 0x7f070966;
    public static int SP_403 = 0x7f070967;
    public static int SP_404 = 0x7f070968;
    public static int SP_405 = 0x7f070969;
    public static int SP_406 = 0x7f07096a;
    public static int SP_407 = 0x7f07096b;
    public static int SP_408 = 0x7f07096c;
    public static int SP_409 = 0x7f07096d;
    /**
     * SP_40_ at 0x7f07096e follows SP_409 at 0x7f07096d and precedes SP_41 at 0x7f07096f. This is
     * the same pattern as SP_20_ and SP_32_: the underscore name closes its two-digit family.
     */
    public static int SP_40_ = 0x7f07096e;
    public static int SP_41 = 0x7f07096f;
    public static int SP_410 = 0x7f070970;
    public static int SP_411 = 0x7f070971;
    public static int SP_412 = 0x7f070972;
    public static int SP_413 = 0x7f070973;
    public static int SP_414 = 0x7f070974;
    public static int SP_415 = 0x7f070975;
    public static int SP_416 = 0x7f070976;
    public static int SP_417 = 0x7f070977;
    public static int SP_418 = 0x7f070978;
    public static int SP_419 = 0x7f070979;
    public static int SP_42 = 0x7f07097a;
    public static int SP_420 = 0x7f07097b;
    public static int SP_421 = 0x7f07097c;
    public static int SP_422 = 0x7f07097d;
    public static int SP_423 = 0x7f07097e;
    public static int SP_424 = 0x7f07097f;
    public static int SP_425 = 0x7f070980;
    public static int SP_426 = 0x7f070981;
    public static int SP_427 = 0x7f070982;
    public static int SP_428 = 0x7f070983;
    public static int SP_429 = 0x7f070984;
    public static int SP_43 = 0x7f070985;
    public static int SP_430 = 0x7f070986;
    public static int SP_431 = 0x7f070987;
    public static int SP_432 = 0x7f070988;
    /**
     * SP_433 at 0x7f070989 is the last SP_ field. The SP_ fields here run from 0x60c to 0x989, 894
     * values, each one above the last, across both indentation styles.
     */
    public static int SP_433 = 0x7f070989;


  /**
   * dp_660 is 0x7f070f34. Lowercase 'd' (0x64) sorts after every uppercase letter, so the dp_
   * names come after all SP_ names. Java identifiers are case-sensitive, so a dp_ field never
   * clashes with an SP_ or PX_ field of the same number. The blank line between each dp_ field has
   * no effect on values.
   */
  public static int dp_660=0x7f070f34;

  public static int dp_661=0x7f070f35;

  public static int dp_662=0x7f070f36;

  public static int dp_663=0x7f070f37;

  public static int dp_664=0x7f070f38;

  public static int dp_665=0x7f070f39;

  public static int dp_666=0x7f070f3a;

  public static int dp_667=0x7f070f3b;

  public static int dp_668=0x7f070f3c;

  public static int dp_669=0x7f070f3d;

  /**
   * dp_67 at 0x7f070f3e follows dp_669 at 0x7f070f3d. dp_66 is a common prefix of both, then '9'
   * against '7' in the third digit puts dp_669 first, because dp_669 continues with '6' and '9'
   * while dp_67 has '7' at that position.
   */
  public static int dp_67=0x7f070f3e;

  public static int dp_670=0x7f070f3f;

  public static int dp_671=0x7f070f40;

  public static int dp_672=0x7f070f41;

  public static int dp_673=0x7f070f42;

  public static int dp_674=0x7f070f43;

  public static int dp_675=0x7f070f44;

  public static int dp_676=0x7f070f45;

  public static int dp_677=0x7f070f46;

  public static int dp_678=0x7f070f47;

  public static int dp_679=0x7f070f48;

  public static int dp_68=0x7f070f49;

  public static int dp_680=0x7f070f4a;

  public static int dp_681=0x7f070f4b;

  public static int dp_682=0x7f070f4c;

  public static int dp_683=0x7f070f4d;

  public static int dp_684=0x7f070f4e;

  public static int dp_685=0x7f070f4f;

  public static int dp_686=0x7f070f50;

  public static int dp_687=0x7f070f51;

  public static int dp_688=0x7f070f52;

  public static int dp_689=0x7f070f53;

  public static int dp_69=0x7f070f54;

  public static int dp_690=0x7f070f55;

  public static int dp_691=0x7f070f56;

  public static int dp_692=0x7f070f57;

  public static int dp_693=0x7f070f58;

  public static int dp_694=0x7f070f59;

  public static int dp_695=0x7f070f5a;

  public static int dp_696=0x7f070f5b;

  public static int dp_697=0x7f070f5c;

  public static int dp_698=0x7f070f5d;

  public static int dp_699=0x7f070f5e;

  /**
   * dp_7 at 0x7f070f5f follows dp_699 at 0x7f070f5e. Every name starting dp_6 sorts before dp_7,
   * and dp_7 is a prefix of dp_70, which takes the next value 0x7f070f60.
   */
  public static int dp_7=0x7f070f5f;

  public static int dp_70=0x7f070f60;

  public static int dp_700=0x7f070f61;

  public static int dp_701=0x7f070f62;

  public static int dp_702=0x7f070f63;

  public static int dp_703=0x7f070f64;

  public static int dp_704=0x7f070f65;

  public static int dp_705=0x7f070f66;

  public static int dp_706=0x7f070f67;

  public static int dp_707=0x7f070f68;

  public static int dp_708=0x7f070f69;

  public static int dp_709=0x7f070f6a;

  public static int dp_71=0x7f070f6b;

  public static int dp_710=0x7f070f6c;

  public static int dp_711=0x7f070f6d;

  public static int dp_712=0x7f070f6e;

  public static int dp_713=0x7f070f6f;

  public static int dp_714=0x7f070f70;

  public static int dp_715=0x7f070f71;

  public static int dp_716=0x7f070f72;

  public static int dp_717=0x7f070f73;

  public static int dp_718=0x7f070f74;

  public static int dp_719=0x7f070f75;

  public static int dp_72=0x7f070f76;

  public static int dp_720=0x7f070f77;

  public static int dp_721=0x7f070f78;

  public static int dp_722=0x7f070f79;

  public static int dp_723=0x7f070f7a;

  public static int dp_724=0x7f070f7b;

  public static int dp_725=0x7f070f7c;

  public static int dp_726=0x7f070f7d;

  public static int dp_727=0x7f070f7e;

  public static int dp_728=0x7f070f7f;

  public static int dp_729=0x7f070f80;

  public static int dp_73=0x7f070f81;

  public static int dp_730=0x7f070f82;

  public static int dp_731=0x7f070f83;

  public static int dp_732=0x7f070f84;

  public static int dp_733=0x7f070f85;

  public static int dp_734=0x7f070f86;

  public static int dp_735=0x7f070f87;

  public static int dp_736=0x7f070f88;

  public static int dp_737=0x7f070f89;

  public static int dp_738=0x7f070f8a;

  public static int dp_739=0x7f070f8b;

  public static int dp_74=0x7f070f8c;

  public static int dp_740=0x7f070f8d;

  public static int dp_741=0x7f070f8e;

  public static int dp_742=0x7f070f8f;

  public static int dp_743=0x7f070f90;

  public static int dp_744=0x7f070f91;

  public static int dp_745=0x7f070f92;

  public static int dp_746=0x7f070f93;

  public static int dp_747=0x7f070f94;

  public static int dp_748=0x7f070f95;

  public static int dp_749=0x7f070f96;

  public static int dp_75=0x7f070f97;

  public static int dp_750=0x7f070f98;

  public static int dp_751=0x7f070f99;

  public static int dp_752=0x7f070f9a;

  public static int dp_753=0x7f070f9b;

  public static int dp_754=0x7f070f9c;

  public static int dp_755=0x7f070f9d;

  public static int dp_756=0x7f070f9e;

  public static int dp_757=0x7f070f9f;

  public static int dp_758=0x7f070fa0;

  public static int dp_759=0x7f070fa1;

  public static int dp_76=0x7f070fa2;

  public static int dp_760=0x7f070fa3;

  public static int dp_761=0x7f070fa4;

  public static int dp_762=0x7f070fa5;

  public static int dp_763=0x7f070fa6;

  public static int dp_764=0x7f070fa7;

  public static int dp_765=0x7f070fa8;

  public static int dp_766=0x7f070fa9;

  public static int dp_767=0x7f070faa;

  public static int dp_768=0x7f070fab;

  public static int dp_769=0x7f070fac;

  public static int dp_77=0x7f070fad;

  public static int dp_770=0x7f070fae;

  public static int dp_771=0x7f070faf;

  public static int dp_772=0x7f070fb0;

  public static int dp_773=0x7f070fb1;

  public static int dp_774=0x7f070fb2;

  public static int dp_775=0x7f070fb3;

  public static int dp_776=0x7f070fb4;

  public static int dp_777=0x7f070fb5;

  public static int dp_778=0x7f070fb6;

  public static int dp_779=0x7f070fb7;

  public static int dp_78=0x7f070fb8;

  public static int dp_780=0x7f070fb9;

  public static int dp_781=0x7f070fba;

  public static int dp_782=0x7f070fbb;

  public static int dp_783=0x7f070fbc;

  public static int dp_784=0x7f070fbd;

  public static int dp_785=0x7f070fbe;

  public static int dp_786=0x7f070fbf;

  public static int dp_787=0x7f070fc0;

  public static int dp_788=0x7f070fc1;

  public static int dp_789=0x7f070fc2;

  public static int dp_79=0x7f070fc3;

  public static int dp_790=0x7f070fc4;

  public static int dp_791=0x7f070fc5;

  public static int dp_792=0x7f070fc6;

  public static int dp_793=0x7f070fc7;

  public static int dp_794=0x7f070fc8;

  public static int dp_795=0x7f070fc9;

  public static int dp_796=0x7f070fca;

  public static int dp_797=0x7f070fcb;

  public static int dp_798=0x7f070fcc;

  public static int dp_799=0x7f070fcd;

  /**
   * dp_8 at 0x7f070fce follows dp_799 at 0x7f070fcd and precedes dp_80 at 0x7f070fcf. The dp_7
   * family from dp_7 through dp_799 covers 0xf5f to 0xfcd, 111 entries: dp_7, ten dp_7x and a
   * hundred dp_7xx.
   */
  public static int dp_8=0x7f070fce;

  public static int dp_80=0x7f070fcf;

  public static int dp_800=0x7f070fd0;

  public static int dp_801=0x7f070fd1;

  public static int dp_802=0x7f070fd2;

  public static int dp_803=0x7f070fd3;

  public static int dp_804=0x7f070fd4;

  public static int dp_805=0x7f070fd5;

  public static int dp_806=0x7f070fd6;

  public static int dp_807=0x7f070fd7;

  public static int dp_808=0x7f070fd8;

  public static int dp_809=0x7f070fd9;

  public static int dp_81=0x7f070fda;

  public static int dp_810=0x7f070fdb;

  public static int dp_811=0x7f070fdc;

  public static int dp_812=0x7f070fdd;

  public static int dp_813=0x7f070fde;

  public static int dp_814=0x7f070fdf;

  public static int dp_815=0x7f070fe0;

  public static int dp_816=0x7f070fe1;

  public static int dp_817=0x7f070fe2;

  public static int dp_818=0x7f070fe3;

  public static int dp_819=0x7f070fe4;

  public static int dp_82=0x7f070fe5;

  public static int dp_820=0x7f070fe6;

  public static int dp_821=0x7f070fe7;

  public static int dp_822=0x7f070fe8;

  public static int dp_823=0x7f070fe9;

  public static int dp_824=0x7f070fea;

  public static int dp_825=0x7f070feb;

  public static int dp_826=0x7f070fec;

  public static int dp_827=0x7f070fed;

  public static int dp_828=0x7f070fee;

  public static int dp_829=0x7f070fef;

  public static int dp_83=0x7f070ff0;

  public static int dp_830=0x7f070ff1;

  public static int dp_831=0x7f070ff2;

  public static int dp_832=0x7f070ff3;

  public static int dp_833=0x7f070ff4;

  public static int dp_834=0x7f070ff5;

  public static int dp_835=0x7f070ff6;

  public static int dp_836=0x7f070ff7;

  public static int dp_837=0x7f070ff8;

  public static int dp_838=0x7f070ff9;

  public static int dp_839=0x7f070ffa;

  public static int dp_84=0x7f070ffb;

  public static int dp_840=0x7f070ffc;

  public static int dp_841=0x7f070ffd;

  public static int dp_842=0x7f070ffe;

  /**
   * dp_843 carries the value 0x7f070fff, the last one whose lower half fits in three hex digits.
   * The next field moves to 0x1000.
   */
  public static int dp_843=0x7f070fff;

  /**
   * dp_844 is 0x7f071000, one above dp_843 at 0x7f070fff. The carry stays in the lower 16 bits, so
   * the upper half stays 0x7f07, and ordering keys as ints still follows declaration order.
   */
  public static int dp_844=0x7f071000;

  public static int dp_845=0x7f071001;

  public static int dp_846=0x7f071002;

  public static int dp_847=0x7f071003;

  public static int dp_848=0x7f071004;

  public static int dp_849=0x7f071005;

  public static int dp_85=0x7f071006;

  public static int dp_850=0x7f071007;

  public static int dp_851=0x7f071008;

  public static int dp_852=0x7f071009;

  public static int dp_853=0x7f07100a;

  public static int dp_854=0x7f07100b;

  public static int dp_855=0x7f07100c;

  public static int dp_856=0x7f07100d;

  public static int dp_857=0x7f07100e;

  public static int dp_858=0x7f07100f;

  public static int dp_859=0x7f071010;

  public static int dp_86=0x7f071011;

  public static int dp_860=0x7f071012;

  public static int dp_861=0x7f071013;

  public static int dp_862=0x7f071014;

  public static int dp_863=0x7f071015;

  public static int dp_864=0x7f071016;

  public static int dp_865=0x7f071017;

  public static int dp_866=0x7f071018;

  public static int dp_867=0x7f071019;

  public static int dp_868=0x7f07101a;

  public static int dp_869=0x7f07101b;

  public static int dp_87=0x7f07101c;

  public static int dp_870=0x7f07101d;

  public static int dp_871=0x7f07101e;

  public static int dp_872=0x7f07101f;

  public static int dp_873=0x7f071020;

  public static int dp_874=0x7f071021;

  public static int dp_875=0x7f071022;

  public static int dp_876=0x7f071023;

  public static int dp_877=0x7f071024;

  public static int dp_878=0x7f071025;

  public static int dp_879=0x7f071026;

  public static int dp_88=0x7f071027;

  public static int dp_880=0x7f071028;

  public static int dp_881=0x7f071029;

  public static int dp_882=0x7f07102a;

  public static int dp_883=0x7f07102b;

  public static int dp_884=0x7f07102c;

  public static int dp_885=0x7f07102d;

  public static int dp_886=0x7f07102e;

  public static int dp_887=0x7f07102f;

  public static int dp_888=0x7f071030;

  public static int dp_889=0x7f071031;

  public static int dp_89=0x7f071032;

  public static int dp_890=0x7f071033;

  public static int dp_891=0x7f071034;

  public static int dp_892=0x7f071035;

  public static int dp_893=0x7f071036;

  public static int dp_894=0x7f071037;

  public static int dp_895=0x7f071038;

  public static int dp_896=0x7f071039;

  public static int dp_897=0x7f07103a;

  public static int dp_898=0x7f07103b;

  public static int dp_899=0x7f07103c;

  /**
   * dp_9 at 0x7f07103d follows dp_899 at 0x7f07103c, and dp_90 takes 0x7f07103e. As with dp_7 and
   * dp_8, the one-digit name heads its family because it is a prefix of every longer name in it.
   */
  public static int dp_9=0x7f07103d;

  public static int dp_90=0x7f07103e;

  public static int dp_900=0x7f07103f;

  public static int dp_901=0x7f071040;

  public static int dp_902=0x7f071041;

  public static int dp_903=0x7f071042;

  public static int dp_904=0x7f071043;

  public static int dp_905=0x7f071044;

  public static int dp_906=0x7f071045;

  public static int dp_907=0x7f071046;

  public static int dp_908=0x7f071047;

  public static int dp_909=0x7f071048;

  public static int dp_91=0x7f071049;

  public static int dp_910=0x7f07104a;

  public static int dp_911=0x7f07104b;

  public static int dp_912=0x7f07104c;

  public static int dp_913=0x7f07104d;

  public static int dp_914=0x7f07104e;

  public static int dp_915=0x7f07104f;

  public static int dp_916=0x7f071050;

  public static int dp_917=0x7f071051;

  public static int dp_918=0x7f071052;

  public static int dp_919=0x7f071053;

  public static int dp_92=0x7f071054;

  public static int dp_920=0x7f071055;

  public static int dp_921=0x7f071056;

  public static int dp_922=0x7f071057;

  public static int dp_923=0x7f071058;

  public static int dp_924=0x7f071059;

  public static int dp_925=0x7f07105a;

  public static int dp_926=0x7f07105b;

  public static int dp_927=0x7f07105c;

  public static int dp_928=0x7f07105d;

  public static int dp_929=0x7f07105e;

  /**
   * dp_93 at 0x7f07105f and PX_93 at 0x7f0705bf are different fields with different keys. Only the
   * case-sensitive prefix tells them apart, so swapping one for the other compiles but looks up a
   * different entry.
   */
  public static int dp_93=0x7f07105f;

  public static int dp_930=0x7f071060;

  public static int dp_931=0x7f071061;

  public static int dp_932=0x7f071062;

  public static int dp_933=0x7f071063;

  public static int dp_934=0x7f071064;

  public static int dp_935=0x7f071065;

  public static int dp_936=0x7f071066;

  public static int dp_937=0x7f071067;

  public static int dp_938=0x7f071068;

  public static int dp_939=0x7f071069;

  public static int dp_94=0x7f07106a;

  public static int dp_940=0x7f07106b;

  public static int dp_941=0x7f07106c;

  public static int dp_942=0x7f07106d;

  public static int dp_943=0x7f07106e;

  public static int dp_944=0x7f07106f;

  public static int dp_945=0x7f071070;

  public static int dp_946=0x7f071071;

  public static int dp_947=0x7f071072;

  public static int dp_948=0x7f071073;

  public static int dp_949=0x7f071074;

  public static int dp_95=0x7f071075;

  public static int dp_950=0x7f071076;

  public static int dp_951=0x7f071077;

  public static int dp_952=0x7f071078;

  public static int dp_953=0x7f071079;

  public static int dp_954=0x7f07107a;

  public static int dp_955=0x7f07107b;

  public static int dp_956=0x7f07107c;

  public static int dp_957=0x7f07107d;

  public static int dp_958=0x7f07107e;

  public static int dp_959=0x7f07107f;

  public static int dp_96=0x7f071080;

  public static int dp_960=0x7f071081;

  public static int dp_961=0x7f071082;

  public static int dp_962=0x7f071083;

  public static int dp_963=0x7f071084;

  public static int dp_964=0x7f071085;

  public static int dp_965=0x7f071086;

  public static int dp_966=0x7f071087;

  public static int dp_967=0x7f071088;

  public static int dp_968=0x7f071089;

  public static int dp_969=0x7f07108a;

  public static int dp_97=0x7f07108b;

  public static int dp_970=0x7f07108c;

  public static int dp_971=0x7f07108d;

  public static int dp_972=0x7f07108e;

  public static int dp_973=0x7f07108f;

  public static int dp_974=0x7f071090;

  public static int dp_975=0x7f071091;

  public static int dp_976=0x7f071092;

  public static int dp_977=0x7f071093;

  public static int dp_978=0x7f071094;

  public static int dp_979=0x7f071095;

  public static int dp_98=0x7f071096;

  public static int dp_980=0x7f071097;

  public static int dp_981=0x7f071098;

  public static int dp_982=0x7f071099;

  public static int dp_983=0x7f07109a;

  public static int dp_984=0x7f07109b;

  public static int dp_985=0x7f07109c;

  public static int dp_986=0x7f07109d;

  public static int dp_987=0x7f07109e;

  public static int dp_988=0x7f07109f;

  public static int dp_989=0x7f0710a0;

  public static int dp_99=0x7f0710a1;

  public static int dp_990=0x7f0710a2;

  public static int dp_991=0x7f0710a3;

  public static int dp_992=0x7f0710a4;

  public static int dp_993=0x7f0710a5;

  public static int dp_994=0x7f0710a6;

  public static int dp_995=0x7f0710a7;

  public static int dp_996=0x7f0710a8;

  public static int dp_997=0x7f0710a9;

  public static int dp_998=0x7f0710aa;

  /**
   * dp_999 at 0x7f0710ab is the last dp_ field. Names starting with 'e' follow, since 'd' sorts
   * before 'e'.
   */
  public static int dp_999=0x7f0710ab;

  /**
   * exo_media_button_height is 0x7f0710ae. The suffix _2 makes exo_media_button_height_2 a longer
   * name with this one as its prefix, so it sorts right after at 0x7f0710af and before the width
   * pair.
   */
  public static int exo_media_button_height=0x7f0710ae;

  public static int exo_media_button_height_2=0x7f0710af;

  public static int exo_media_button_width=0x7f0710b0;

  public static int exo_media_button_width_2=0x7f0710b1;

  /**
   * The fastscroll_ names sort as default_thickness, margin, minimum_range, taking 0x7f0710b2 to
   * 0x7f0710b4. margin precedes minimum_range because 'a' sorts below 'i'.
   */
  public static int fastscroll_default_thickness=0x7f0710b2;

  public static int fastscroll_margin=0x7f0710b3;

  public static int fastscroll_minimum_range=0x7f0710b4;

  /**
   * fingerprint_icon_size at 0x7f0710b5 follows the fastscroll_ names because 'i' sorts above 'a'
   * at the second letter. It is the only name here with this prefix.
   */
  public static int fingerprint_icon_size=0x7f0710b5;

  /**
   * gap_L sorts before gap_Large because it is a prefix of it, and gap_Large before gap_M because
   * 'L' sorts below 'M'. The three take 0x7f0710b6, 0x7f0710b7 and 0x7f0710b8.
   */
  public static int gap_L=0x7f0710b6;

  public static int gap_Large=0x7f0710b7;

  public static int gap_M=0x7f0710b8;

  /**
   * gap_None at 0x7f0710b9 precedes gap_Normal at 0x7f0710ba because 'e' sorts below 'r' after the
   * shared No. gap_Normal2 follows gap_Normal as a longer name with the same prefix.
   */
  public static int gap_None=0x7f0710b9;

  public static int gap_Normal=0x7f0710ba;

  public static int gap_Normal2=0x7f0710bb;

  /**
   * gap_Small at 0x7f0710bc precedes gap_Tiny at 0x7f0710bd, since 'S' sorts below 'T'. gap_Tiny1
   * and gap_Tiny2 then follow because gap_Tiny is their prefix and '1' sorts below '2'.
   */
  public static int gap_Small=0x7f0710bc;

  public static int gap_Tiny=0x7f0710bd;

  public static int gap_Tiny1=0x7f0710be;

  public static int gap_Tiny2=0x7f0710bf;

  /**
   * gap_XL at 0x7f0710c0 precedes gap_XXL at 0x7f0710c1 because 'L' (0x4C) sorts below 'X' (0x58)
   * at the second character after gap_.
   */
  public static int gap_XL=0x7f0710c0;

  public static int gap_XXL=0x7f0710c1;

  /**
   * The heart_anim_ names sort as bezier_x_rand, init_x, init_y, length, length_rand,
   * x_point_factor, taking 0x7f0710ca to 0x7f0710cf. length precedes length_rand because it is a
   * prefix of it.
   */
  public static int heart_anim_bezier_x_rand=0x7f0710ca;

  public static int heart_anim_init_x=0x7f0710cb;

  public static int heart_anim_init_y=0x7f0710cc;

  public static int heart_anim_length=0x7f0710cd;

  public static int heart_anim_length_rand=0x7f0710ce;

  public static int heart_anim_x_point_factor=0x7f0710cf;

  /**
   * heart_size_height at 0x7f0710d0 precedes heart_size_width at 0x7f0710d1 because 'h' sorts
   * below 'w'. Both follow the heart_anim_ names because 'a' sorts below 's'.
   */
  public static int heart_size_height=0x7f0710d0;

  public static int heart_size_width=0x7f0710d1;

  /**
   * highlight_alpha_material_colored is 0x7f0710d2. The highlight_ names follow the heart_ names
   * because 'i' sorts above 'e' at the second letter. colored, dark and light then follow in
   * letter order.
   */
  public static int highlight_alpha_material_colored=0x7f0710d2;

  public static int highlight_alpha_material_dark=0x7f0710d3;

  public static int highlight_alpha_material_light=0x7f0710d4;

  /**
   * hint_alpha_material_dark at 0x7f0710d5 begins the hint_ names. hint_alpha sorts before
   * hint_pressed because 'a' sorts below 'p', so the pressed pair takes 0x7f0710d7 and 0x7f0710d8.
   */
  public static int hint_alpha_material_dark=0x7f0710d5;

  public static int hint_alpha_material_light=0x7f0710d6;

  public static int hint_pressed_alpha_material_dark=0x7f0710d7;

  public static int hint_pressed_alpha_material_light=0x7f0710d8;

  /**
   * item_touch_helper_max_drag_scroll_per_frame is 0x7f0710dc. The next two names share
   * item_touch_helper_swipe_escape_; the one ending max_velocity sorts first because 'm' sorts
   * below 'v'.
   */
  public static int item_touch_helper_max_drag_scroll_per_frame=0x7f0710dc;

  public static int item_touch_helper_swipe_escape_max_velocity=0x7f0710dd;

  public static int item_touch_helper_swipe_escape_velocity=0x7f0710de;

  /**
   * large_textSize_sidebar at 0x7f0710df mixes cases in its name. The comparison with neighbours
   * is decided at the first letter, 'l' above 'i' and below 'm', so the uppercase S has no effect
   * on its position.
   */
  public static int large_textSize_sidebar=0x7f0710df;

  /**
   * material_bottom_sheet_max_width is 0x7f0710e1. It opens the material_ names, which all sort
   * before the mtrl_ names because 'a' sorts below 't' at the second letter.
   */
  public static int material_bottom_sheet_max_width=0x7f0710e1;

  public static int material_clock_display_padding=0x7f0710e2;

  public static int material_clock_face_margin_top=0x7f0710e3;

  public static int material_clock_hand_center_dot_radius=0x7f0710e4;

  public static int material_clock_hand_padding=0x7f0710e5;

  public static int material_clock_hand_stroke_width=0x7f0710e6;

  /**
   * material_clock_number_text_size at 0x7f0710e7 falls between material_clock_hand_stroke_width
   * and material_clock_period_toggle_height, since 'h' < 'n' < 'p' after the shared
   * material_clock_.
   */
  public static int material_clock_number_text_size=0x7f0710e7;

  public static int material_clock_period_toggle_height=0x7f0710e8;

  public static int material_clock_period_toggle_margin_left=0x7f0710e9;

  public static int material_clock_period_toggle_width=0x7f0710ea;

  /**
   * material_clock_size at 0x7f0710eb follows the three period_toggle names because 's' sorts
   * above 'p'. It ends the material_clock_ group before material_cursor_ begins, because 'l' sorts
   * below 'u'.
   */
  public static int material_clock_size=0x7f0710eb;

  public static int material_cursor_inset_bottom=0x7f0710ec;

  public static int material_cursor_inset_top=0x7f0710ed;

  public static int material_cursor_width=0x7f0710ee;

  /**
   * The material_emphasis_ names sort as disabled, high_type, medium, taking 0x7f0710ef to
   * 0x7f0710f1, by their first letters 'd', 'h' and 'm'.
   */
  public static int material_emphasis_disabled=0x7f0710ef;

  public static int material_emphasis_high_type=0x7f0710f0;

  public static int material_emphasis_medium=0x7f0710f1;

  /**
   * The material_filled_edittext_font_ names with 1_3 come before those with 2_0 because '1' sorts
   * below '2'. Within each pair, padding_bottom precedes padding_top because 'b' sorts below 't'.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom=0x7f0710f2;

  public static int material_filled_edittext_font_1_3_padding_top=0x7f0710f3;

  public static int material_filled_edittext_font_2_0_padding_bottom=0x7f0710f4;

  public static int material_filled_edittext_font_2_0_padding_top=0x7f0710f5;

  /**
   * material_font_1_3_box_collapsed_padding_top at 0x7f0710f6 follows the material_filled_ names
   * because 'o' sorts above 'i' after the shared material_f.
   */
  public static int material_font_1_3_box_collapsed_padding_top=0x7f0710f6;

  public static int material_font_2_0_box_collapsed_padding_top=0x7f0710f7;

  public static int material_helper_text_default_padding_top=0x7f0710f8;

  public static int material_helper_text_font_1_3_padding_horizontal=0x7f0710f9;

  public static int material_helper_text_font_1_3_padding_top=0x7f0710fa;

  public static int material_input_text_to_prefix_suffix_padding=0x7f0710fb;

  /**
   * material_text_view_test_line_height at 0x7f0710fc sorts before
   * material_textinput_default_width at 0x7f0710fe. After material_text, '_' (0x5F) sorts below
   * 'i' (0x69), while against digits the underscore sorts above.
   */
  public static int material_text_view_test_line_height=0x7f0710fc;

  public static int material_text_view_test_line_height_override=0x7f0710fd;

  public static int material_textinput_default_width=0x7f0710fe;

  public static int material_textinput_max_width=0x7f0710ff;

  public static int material_textinput_min_width=0x7f071100;

  /**
   * material_time_picker_minimum_screen_height at 0x7f071101 precedes
   * material_timepicker_dialog_buttons_margin_top at 0x7f071103. After material_time, '_' sorts
   * below 'p', so both underscore names come first.
   */
  public static int material_time_picker_minimum_screen_height=0x7f071101;

  public static int material_time_picker_minimum_screen_width=0x7f071102;

  public static int material_timepicker_dialog_buttons_margin_top=0x7f071103;

  /**
   * mtrl_alert_dialog_background_inset_bottom is 0x7f071108. The four background_inset names sort
   * as bottom, end, start, top, and mtrl_alert_dialog_picker_background_inset follows them because
   * 'p' sorts above 'b'.
   */
  public static int mtrl_alert_dialog_background_inset_bottom=0x7f071108;

  public static int mtrl_alert_dialog_background_inset_end=0x7f071109;

  public static int mtrl_alert_dialog_background_inset_start=0x7f07110a;

  public static int mtrl_alert_dialog_background_inset_top=0x7f07110b;

  public static int mtrl_alert_dialog_picker_background_inset=0x7f07110c;

  /**
   * mtrl_badge_horizontal_edge_offset at 0x7f07110d begins the mtrl_badge_ names. They sort by the
   * word after mtrl_badge_: horizontal, long, radius, text, toolbar, with.
   */
  public static int mtrl_badge_horizontal_edge_offset=0x7f07110d;

  public static int mtrl_badge_long_text_horizontal_padding=0x7f07110e;

  public static int mtrl_badge_radius=0x7f07110f;

  public static int mtrl_badge_text_horizontal_edge_offset=0x7f071110;

  public static int mtrl_badge_text_size=0x7f071111;

  /**
   * The two mtrl_badge_toolbar_action_menu_item_ names differ at horizontal against vertical, so
   * the horizontal offset takes 0x7f071112 and the vertical one 0x7f071113.
   */
  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset=0x7f071112;

  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset=0x7f071113;

  /**
   * mtrl_badge_with_text_radius at 0x7f071114 is the last field and the highest value. It follows
   * the toolbar_ names because 'w' sorts above 't'.
   */
  public static int mtrl_badge_with_text_radius=0x7f071114;
}
