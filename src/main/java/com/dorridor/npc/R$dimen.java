/*
 * Holds a flat table of named int resource identifiers as public static fields of a final class
 * that cannot be instantiated, so callers only ever read them as R$dimen.NAME. Names appear in
 * ASCII string order, and within each of the two blocks, hex-written then decimal-written, each
 * value is one greater than the line above. No field is final, so callers read each value from
 * this class at run time rather than getting a copy built into their own code. The JVM sets every
 * value once, top to bottom, when the class is first initialized and before any field can be read.
 * No methods exist, and the only shared state is these static fields.
 */
package com.dorridor.npc;

// Integer dimension resource identifiers, named PX_ and SP_ followed by a number.
public final class R$dimen {
    /**
     * This is the lowest value in the table, and each later line adds one: PX_973 is 0x7f0705ef,
     * and PX_999, 29 lines further down, is 0x7f07060b. Every value here and in the decimal block
     * is below 0x7fffffff, the largest int. So every identifier is a positive int and none is
     * zero, which means a zero int can never be one of these fields.
     */
    public static int PX_972 = 0x7f0705ee;
    /**
     * Without final, any code that can see this class can assign a new value, for example
     * R$dimen.PX_973 = 5, and every later read in the same class loader sees 5. Because these are
     * not constant variables, callers compile to a field read instead of a literal. A changed
     * value here therefore reaches callers without recompiling them.
     */
    public static int PX_973 = 0x7f0705ef;
    public static int PX_974 = 0x7f0705f0;
    public static int PX_975 = 0x7f0705f1;
    public static int PX_976 = 0x7f0705f2;
    public static int PX_977 = 0x7f0705f3;
    public static int PX_978 = 0x7f0705f4;
    public static int PX_979 = 0x7f0705f5;
    /**
     * PX_98 sits between PX_979 and PX_980 because names are compared as strings, one character at
     * a time, and not by the number they end with. The name "PX_98" is a prefix of "PX_980", so it
     * sorts first, and "PX_979" ends before it because '7' is below '8'. Its value 0x7f0705f6 is
     * the one between 0x7f0705f5 and 0x7f0705f7, so the number inside a name does not tell where
     * its identifier falls.
     */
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
    /**
     * The low byte rolls over here, from 0x7f0705ff on PX_988 to 0x7f070600 on PX_989. The
     * sequence still steps by exactly one across the carry, so the third hex digit changing is
     * just ordinary counting.
     */
    public static int PX_989 = 0x7f070600;
    /**
     * PX_99 follows PX_989 by the same string rule: "PX_98" plus any third digit sorts before
     * "PX_99". Its value 0x7f070601 is one more than PX_989's 0x7f070600.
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
    public static int PX_999 = 0x7f07060b;
    /**
     * The SP_ names start here because 'S' sorts after 'P', and the count carries on without
     * restarting. SP_0 takes 0x7f07060c, one more than PX_999 at 0x7f07060b. A value alone
     * therefore does not show which prefix its name has; only its place in the run does.
     */
    public static int SP_0 = 0x7f07060c;
    public static int SP_1 = 0x7f07060d;
    /**
     * SP_1, SP_10, SP_100 and SP_1000 come one after another because each name is a prefix of the
     * next, and a shorter prefix sorts first. They hold 0x7f07060d, 0x7f07060e, 0x7f07060f and
     * 0x7f070610.
     */
    public static int SP_10 = 0x7f07060e;
    public static int SP_100 = 0x7f07060f;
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
     * SP_100_ comes after SP_1009 and before SP_101 because '_' (code 95) sorts above every digit
     * ('0' to '9' are codes 48 to 57). It therefore follows every name that continues "SP_100"
     * with a digit. Its value is 0x7f07061a, ten steps after SP_1000 at 0x7f070610.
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
    /**
     * Most three-digit SP_ names are followed by the ten four-digit names that extend them. SP_101
     * is on the line before SP_1010 through SP_1019, and then SP_102 comes at 0x7f070626. Extra
     * names ending in '_' break this pattern, because they slot in after the digit-extended ones.
     */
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
     * SP_10_ lands after SP_1099 and before SP_11 because '_' sorts above '9'. It is a separate
     * identifier from SP_100_ and holds 0x7f07067e, compared with 0x7f07061a for SP_100_.
     * Everything from SP_10 at 0x7f07060e up to this line shares the prefix "SP_10", which makes
     * 113 consecutive values.
     */
    public static int SP_10_ = 0x7f07067e;
    /**
     * SP_11 starts the next prefix group at 0x7f07067f, one more than SP_10_. This is the first
     * name whose second digit changes after the long SP_10 run.
     */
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
     * SP_12 is at 0x7f0706ee. Its group runs through SP_120 to SP_1299 and then the two names
     * ending in '_', all of which sort before SP_13.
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
    /**
     * SP_120_ follows SP_1209 for the same '_'-above-digits reason as SP_100_ and SP_10_. It is at
     * 0x7f0706fa, and SP_121 follows at 0x7f0706fb.
     */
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
     * SP_12_ comes after SP_1299 because '_' outranks '9', and it comes before SP_12_5 because it
     * is a prefix of that name. Its value is 0x7f07075e.
     */
    public static int SP_12_ = 0x7f07075e;
    /**
     * SP_12_5 holds 0x7f07075f. Its extra character after '_' makes it a distinct name from SP_12_
     * and places it last in the SP_12 group, right before SP_13.
     */
    public static int SP_12_5 = 0x7f07075f;
    /**
     * SP_13 opens the next group at 0x7f070760. This is one more than SP_12_5, so the group
     * boundary has no gap.
     */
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
    /**
     * SP_130_ sits after SP_1309 and before SP_131, at 0x7f07076c. This matches the placement of
     * SP_100_ and SP_120_.
     */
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
     * SP_14 follows SP_1399 because "SP_14" is greater than any name starting "SP_13". It takes
     * 0x7f0707d0.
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
    /**
     * This is the last hex-written value, 0x7f0707da, which is 2131167194 in decimal. The next
     * field's value, 2131169614, is 2420 higher, so values keep rising across the two blocks but
     * are not consecutive there. Within the following decimal block they again step by one per
     * line.
     */
    public static int SP_1408 = 0x7f0707da;


		/**
		 * The private constructor stops any other class from creating an instance, and the final
		 * modifier on the class stops subclassing. As a result the static fields are the only way
		 * to use this class. The constructor's position between the blocks has no effect on the
		 * order in which field initializers run.
		 */
		private R$dimen() {
		}

		/**
		 * The decimal literal 2131169614 is the same int as 0x7f07114e, and the choice of hex or
		 * decimal changes nothing at run time. Names from here on begin with lowercase letters. In
		 * ASCII, uppercase codes 65 to 90 precede lowercase codes 97 to 122, so every PX_ and SP_
		 * name sorts ahead of these, which matches their lower values.
		 */
		public static int mtrl_calendar_navigation_height = 2131169614;
    public static int mtrl_calendar_navigation_top_padding = 2131169615;
    public static int mtrl_calendar_pre_l_text_clip_padding = 2131169616;
    public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131169617;
    public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131169618;
    public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131169619;
    public static int mtrl_calendar_selection_text_baseline_to_top = 2131169620;
    public static int mtrl_calendar_text_input_padding_top = 2131169621;
    public static int mtrl_calendar_title_baseline_to_top = 2131169622;
    public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131169623;
    public static int mtrl_calendar_year_corner = 2131169624;
    public static int mtrl_calendar_year_height = 2131169625;
    public static int mtrl_calendar_year_horizontal_padding = 2131169626;
    public static int mtrl_calendar_year_vertical_padding = 2131169627;
    public static int mtrl_calendar_year_width = 2131169628;
    public static int mtrl_card_checked_icon_margin = 2131169629;
    public static int mtrl_card_checked_icon_size = 2131169630;
    public static int mtrl_card_corner_radius = 2131169631;
    public static int mtrl_card_dragged_z = 2131169632;
    public static int mtrl_card_elevation = 2131169633;
    public static int mtrl_card_spacing = 2131169634;
    public static int mtrl_chip_pressed_translation_z = 2131169635;
    public static int mtrl_chip_text_size = 2131169636;
    public static int mtrl_edittext_rectangle_top_offset = 2131169637;
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131169638;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131169639;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131169640;
    public static int mtrl_extended_fab_bottom_padding = 2131169641;
    public static int mtrl_extended_fab_corner_radius = 2131169642;
    public static int mtrl_extended_fab_disabled_elevation = 2131169643;
    public static int mtrl_extended_fab_disabled_translation_z = 2131169644;
    public static int mtrl_extended_fab_elevation = 2131169645;
    public static int mtrl_extended_fab_end_padding = 2131169646;
    public static int mtrl_extended_fab_end_padding_icon = 2131169647;
    public static int mtrl_extended_fab_icon_size = 2131169648;
    public static int mtrl_extended_fab_icon_text_spacing = 2131169649;
    public static int mtrl_extended_fab_min_height = 2131169650;
    public static int mtrl_extended_fab_min_width = 2131169651;
    public static int mtrl_extended_fab_start_padding = 2131169652;
    public static int mtrl_extended_fab_start_padding_icon = 2131169653;
    public static int mtrl_extended_fab_top_padding = 2131169654;
    public static int mtrl_extended_fab_translation_z_base = 2131169655;
    public static int mtrl_extended_fab_translation_z_hovered_focused = 2131169656;
    public static int mtrl_extended_fab_translation_z_pressed = 2131169657;
    public static int mtrl_fab_elevation = 2131169658;
    public static int mtrl_fab_min_touch_target = 2131169659;
    public static int mtrl_fab_translation_z_hovered_focused = 2131169660;
    public static int mtrl_fab_translation_z_pressed = 2131169661;
    /**
     * Names ending in _alpha are declared exactly like every other field here: each holds a plain
     * int identifier. The field itself stores no alpha or size value.
     */
    public static int mtrl_high_ripple_default_alpha = 2131169662;
    public static int mtrl_high_ripple_focused_alpha = 2131169663;
    public static int mtrl_high_ripple_hovered_alpha = 2131169664;
    public static int mtrl_high_ripple_pressed_alpha = 2131169665;
    public static int mtrl_large_touch_target = 2131169666;
    public static int mtrl_low_ripple_default_alpha = 2131169667;
    public static int mtrl_low_ripple_focused_alpha = 2131169668;
    public static int mtrl_low_ripple_hovered_alpha = 2131169669;
    public static int mtrl_low_ripple_pressed_alpha = 2131169670;
    public static int mtrl_min_touch_target_size = 2131169671;
    public static int mtrl_navigation_bar_item_default_icon_size = 2131169672;
    public static int mtrl_navigation_bar_item_default_margin = 2131169673;
    public static int mtrl_navigation_elevation = 2131169674;
    public static int mtrl_navigation_item_horizontal_padding = 2131169675;
    public static int mtrl_navigation_item_icon_padding = 2131169676;
    public static int mtrl_navigation_item_icon_size = 2131169677;
    public static int mtrl_navigation_item_shape_horizontal_margin = 2131169678;
    public static int mtrl_navigation_item_shape_vertical_margin = 2131169679;
    public static int mtrl_navigation_rail_active_text_size = 2131169680;
    public static int mtrl_navigation_rail_compact_width = 2131169681;
    public static int mtrl_navigation_rail_default_width = 2131169682;
    public static int mtrl_navigation_rail_elevation = 2131169683;
    public static int mtrl_navigation_rail_icon_margin = 2131169684;
    public static int mtrl_navigation_rail_icon_size = 2131169685;
    public static int mtrl_navigation_rail_margin = 2131169686;
    public static int mtrl_navigation_rail_text_bottom_margin = 2131169687;
    public static int mtrl_navigation_rail_text_size = 2131169688;
    public static int mtrl_progress_circular_inset = 2131169689;
    public static int mtrl_progress_circular_inset_extra_small = 2131169690;
    public static int mtrl_progress_circular_inset_medium = 2131169691;
    public static int mtrl_progress_circular_inset_small = 2131169692;
    public static int mtrl_progress_circular_radius = 2131169693;
    public static int mtrl_progress_circular_size = 2131169694;
    public static int mtrl_progress_circular_size_extra_small = 2131169695;
    public static int mtrl_progress_circular_size_medium = 2131169696;
    public static int mtrl_progress_circular_size_small = 2131169697;
    public static int mtrl_progress_circular_track_thickness_extra_small = 2131169698;
    public static int mtrl_progress_circular_track_thickness_medium = 2131169699;
    public static int mtrl_progress_circular_track_thickness_small = 2131169700;
    public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131169701;
    public static int mtrl_progress_track_thickness = 2131169702;
    public static int mtrl_shape_corner_size_large_component = 2131169703;
    public static int mtrl_shape_corner_size_medium_component = 2131169704;
    public static int mtrl_shape_corner_size_small_component = 2131169705;
    public static int mtrl_slider_halo_radius = 2131169706;
    public static int mtrl_slider_label_padding = 2131169707;
    public static int mtrl_slider_label_radius = 2131169708;
    public static int mtrl_slider_label_square_side = 2131169709;
    public static int mtrl_slider_thumb_elevation = 2131169710;
    public static int mtrl_slider_thumb_radius = 2131169711;
    public static int mtrl_slider_track_height = 2131169712;
    public static int mtrl_slider_track_side_padding = 2131169713;
    public static int mtrl_slider_track_top = 2131169714;
    public static int mtrl_slider_widget_height = 2131169715;
    public static int mtrl_snackbar_action_text_color_alpha = 2131169716;
    public static int mtrl_snackbar_background_corner_radius = 2131169717;
    public static int mtrl_snackbar_background_overlay_color_alpha = 2131169718;
    public static int mtrl_snackbar_margin = 2131169719;
    public static int mtrl_snackbar_message_margin_horizontal = 2131169720;
    public static int mtrl_snackbar_padding_horizontal = 2131169721;
    public static int mtrl_switch_thumb_elevation = 2131169722;
    public static int mtrl_textinput_box_corner_radius_medium = 2131169723;
    public static int mtrl_textinput_box_corner_radius_small = 2131169724;
    public static int mtrl_textinput_box_label_cutout_padding = 2131169725;
    public static int mtrl_textinput_box_stroke_width_default = 2131169726;
    public static int mtrl_textinput_box_stroke_width_focused = 2131169727;
    public static int mtrl_textinput_counter_margin_start = 2131169728;
    public static int mtrl_textinput_end_icon_margin_start = 2131169729;
    public static int mtrl_textinput_outline_box_expanded_padding = 2131169730;
    public static int mtrl_textinput_start_icon_margin_end = 2131169731;
    public static int mtrl_toolbar_default_height = 2131169732;
    public static int mtrl_tooltip_arrowSize = 2131169733;
    public static int mtrl_tooltip_cornerSize = 2131169734;
    public static int mtrl_tooltip_minHeight = 2131169735;
    public static int mtrl_tooltip_minWidth = 2131169736;
    public static int mtrl_tooltip_padding = 2131169737;
    public static int mtrl_transition_shared_axis_slide_distance = 2131169738;
    /**
     * The notification_ names follow the mtrl_ names because 'n' sorts after 'm'. The first of
     * them, at 2131169739, is one more than the last mtrl_ value, 2131169738.
     */
    public static int notification_action_icon_size = 2131169739;
    public static int notification_action_text_size = 2131169740;
    public static int notification_big_circle_margin = 2131169741;
    public static int notification_content_margin_start = 2131169742;
    public static int notification_large_icon_height = 2131169743;
    public static int notification_large_icon_width = 2131169744;
    public static int notification_main_column_padding_top = 2131169745;
    public static int notification_media_narrow_margin = 2131169746;
    public static int notification_right_icon_size = 2131169747;
    public static int notification_right_side_padding_top = 2131169748;
    public static int notification_small_icon_background_padding = 2131169749;
    public static int notification_small_icon_size_as_large = 2131169750;
    public static int notification_subtext_size = 2131169751;
    public static int notification_top_pad = 2131169752;
    public static int notification_top_pad_large_text = 2131169753;
    /**
     * padding_L sorts before padding_Large because it is a prefix of it. padding_Large sorts
     * before padding_None because 'L' is below 'N'. Here the suffix's first letter is capitalized,
     * so these padding_ names sort by uppercase letter codes.
     */
    public static int padding_L = 2131169754;
    public static int padding_Large = 2131169755;
    public static int padding_None = 2131169756;
    public static int padding_Normal = 2131169757;
    public static int padding_Normal2 = 2131169758;
    public static int padding_Small = 2131169759;
    public static int padding_Tiny = 2131169760;
    /**
     * padding_Tiny1 and padding_Tiny2 follow padding_Tiny because each extends it by one digit.
     * They hold 2131169761 and 2131169762.
     */
    public static int padding_Tiny1 = 2131169761;
    public static int padding_Tiny2 = 2131169762;
    public static int padding_XL = 2131169763;
    public static int padding_XXL = 2131169764;
    public static int padding_XXXL = 2131169765;
    public static int pickerview_textsize = 2131169766;
    public static int pickerview_topbar_btn_textsize = 2131169767;
    public static int pickerview_topbar_height = 2131169768;
    public static int pickerview_topbar_padding = 2131169769;
    public static int pickerview_topbar_title_textsize = 2131169770;
    public static int places_autocomplete_button_padding = 2131169771;
    public static int places_autocomplete_overlay_padding = 2131169772;
    public static int places_autocomplete_powered_by_google_height = 2131169773;
    public static int places_autocomplete_prediction_height = 2131169774;
    public static int places_autocomplete_prediction_primary_text = 2131169775;
    public static int places_autocomplete_prediction_secondary_text = 2131169776;
    public static int places_autocomplete_progress_horizontal_margin = 2131169777;
    public static int places_autocomplete_progress_size = 2131169778;
    public static int places_autocomplete_search_bar_button_padding = 2131169779;
    public static int places_autocomplete_search_bar_margin = 2131169780;
    public static int places_autocomplete_search_bar_padding = 2131169781;
    public static int places_autocomplete_search_input_padding = 2131169782;
    public static int places_autocomplete_search_input_text = 2131169783;
    public static int places_autocomplete_vertical_dropdown = 2131169784;
    /**
     * In the radius_ group, radius_Tiny (2131169791) comes before radius_sidebar (2131169792)
     * because 'T' (84) is below 's' (115). Every capitalized suffix therefore lands ahead of the
     * lowercase one.
     */
    public static int radius_Circle = 2131169785;
    public static int radius_Large = 2131169786;
    public static int radius_None = 2131169787;
    public static int radius_Normal = 2131169788;
    public static int radius_Small = 2131169789;
    public static int radius_Small_Desktop = 2131169790;
    public static int radius_Tiny = 2131169791;
    public static int radius_sidebar = 2131169792;
    /**
     * rxauto_imageview_Right precedes rxauto_imageview_left for the same reason: 'R' (82) sorts
     * below 'l' (108). So Right takes 2131169793 and left takes 2131169794, even though "l" comes
     * before "r" alphabetically.
     */
    public static int rxauto_imageview_Right = 2131169793;
    public static int rxauto_imageview_left = 2131169794;
    public static int sign_in_with_apple_button_cornerRadius_default = 2131169795;
    public static int sign_in_with_apple_button_horizontalPadding = 2131169796;
    public static int sign_in_with_apple_button_icon_marginEnd = 2131169797;
    public static int sign_in_with_apple_button_minimumHeight = 2131169798;
    public static int sign_in_with_apple_button_textView_contentSpacing = 2131169799;
    /**
     * Java identifiers are case-sensitive, so sp_10 here (2131169801) and SP_10 above (0x7f07060e)
     * are unrelated fields with different values. Typing one case for the other still compiles and
     * silently yields the other identifier.
     */
    public static int sp_1 = 2131169800;
    public static int sp_10 = 2131169801;
    /**
     * sp_100 comes between sp_10 and sp_11 because "sp_10" is its prefix and '0' sorts below '1'.
     * Its value is 2131169802.
     */
    public static int sp_100 = 2131169802;
    public static int sp_11 = 2131169803;
    public static int sp_12 = 2131169804;
    public static int sp_13 = 2131169805;
    public static int sp_14 = 2131169806;
    public static int sp_15 = 2131169807;
    public static int sp_16 = 2131169808;
    public static int sp_17 = 2131169809;
    public static int sp_18 = 2131169810;
    public static int sp_19 = 2131169811;
    public static int sp_2 = 2131169812;
    public static int sp_20 = 2131169813;
    public static int sp_21 = 2131169814;
    public static int sp_22 = 2131169815;
    public static int sp_23 = 2131169816;
    public static int sp_24 = 2131169817;
    public static int sp_25 = 2131169818;
    public static int sp_26 = 2131169819;
    public static int sp_27 = 2131169820;
    public static int sp_28 = 2131169821;
    public static int sp_29 = 2131169822;
    /**
     * sp_3 follows sp_29 because its first digit, '3', is above '2'. It is at 2131169823, right
     * after sp_29 at 2131169822.
     */
    public static int sp_3 = 2131169823;
    public static int sp_30 = 2131169824;
    public static int sp_31 = 2131169825;
    public static int sp_32 = 2131169826;
    public static int sp_33 = 2131169827;
    public static int sp_34 = 2131169828;
    public static int sp_35 = 2131169829;
    public static int sp_36 = 2131169830;
    public static int sp_37 = 2131169831;
    public static int sp_38 = 2131169832;
    public static int sp_39 = 2131169833;
    public static int sp_4 = 2131169834;
    public static int sp_40 = 2131169835;
    public static int sp_41 = 2131169836;
    public static int sp_42 = 2131169837;
    public static int sp_43 = 2131169838;
    public static int sp_44 = 2131169839;
    public static int sp_45 = 2131169840;
    public static int sp_46 = 2131169841;
    public static int sp_47 = 2131169842;
    public static int sp_48 = 2131169843;
    public static int sp_49 = 2131169844;
    public static int sp_5 = 2131169845;
    public static int sp_50 = 2131169846;
    public static int sp_51 = 2131169847;
    public static int sp_52 = 2131169848;
    public static int sp_53 = 2131169849;
    public static int sp_54 = 2131169850;
    public static int sp_55 = 2131169851;
    public static int sp_56 = 2131169852;
    public static int sp_57 = 2131169853;
    public static int sp_58 = 2131169854;
    public static int sp_59 = 2131169855;
    public static int sp_6 = 2131169856;
    public static int sp_60 = 2131169857;
    public static int sp_61 = 2131169858;
    public static int sp_62 = 2131169859;
    public static int sp_63 = 2131169860;
    public static int sp_64 = 2131169861;
    public static int sp_65 = 2131169862;
    public static int sp_66 = 2131169863;
    public static int sp_67 = 2131169864;
    public static int sp_68 = 2131169865;
    public static int sp_69 = 2131169866;
    public static int sp_7 = 2131169867;
    public static int sp_70 = 2131169868;
    public static int sp_71 = 2131169869;
    public static int sp_72 = 2131169870;
    public static int sp_73 = 2131169871;
    public static int sp_74 = 2131169872;
    public static int sp_75 = 2131169873;
    public static int sp_76 = 2131169874;
    public static int sp_77 = 2131169875;
    public static int sp_78 = 2131169876;
    public static int sp_79 = 2131169877;
    public static int sp_8 = 2131169878;
    public static int sp_80 = 2131169879;
    public static int sp_81 = 2131169880;
    public static int sp_82 = 2131169881;
    public static int sp_83 = 2131169882;
    public static int sp_84 = 2131169883;
    public static int sp_85 = 2131169884;
    public static int sp_86 = 2131169885;
    public static int sp_87 = 2131169886;
    public static int sp_88 = 2131169887;
    public static int sp_89 = 2131169888;
    public static int sp_9 = 2131169889;
    public static int sp_90 = 2131169890;
    public static int sp_91 = 2131169891;
    public static int sp_92 = 2131169892;
    public static int sp_93 = 2131169893;
    public static int sp_94 = 2131169894;
    public static int sp_95 = 2131169895;
    public static int sp_96 = 2131169896;
    public static int sp_97 = 2131169897;
    public static int sp_98 = 2131169898;
    /**
     * sp_99 closes the lowercase sp_ run. That run spans 100 fields from sp_1 at 2131169800 to
     * this 2131169899, each one higher than the last.
     */
    public static int sp_99 = 2131169899;
    /**
     * splashscreen_ names follow sp_ because "spl" sorts after "sp_": 'l' (108) is above '_' (95).
     * The first one is at 2131169900.
     */
    public static int splashscreen_icon_mask_size_no_background = 2131169900;
    public static int splashscreen_icon_mask_size_with_background = 2131169901;
    public static int splashscreen_icon_mask_stroke_no_background = 2131169902;
    public static int splashscreen_icon_mask_stroke_with_background = 2131169903;
    public static int splashscreen_icon_size = 2131169904;
    public static int splashscreen_icon_size_no_background = 2131169905;
    public static int splashscreen_icon_size_with_background = 2131169906;
    public static int stpi_default_bottom_indicator_height = 2131169907;
    public static int stpi_default_bottom_indicator_margin_top = 2131169908;
    public static int stpi_default_bottom_indicator_width = 2131169909;
    public static int stpi_default_circle_radius = 2131169910;
    public static int stpi_default_circle_stroke_width = 2131169911;
    public static int stpi_default_indicator_radius = 2131169912;
    public static int stpi_default_label_margin_top = 2131169913;
    public static int stpi_default_label_size = 2131169914;
    public static int stpi_default_line_margin = 2131169915;
    public static int stpi_default_line_stroke_width = 2131169916;
    public static int stpi_default_text_size = 2131169917;
    public static int stpi_done_icon_size = 2131169918;
    public static int stpi_two_dp = 2131169919;
    /**
     * test_ names are ordinary fields like the others. They take 2131169920 through 2131169931, in
     * the same sorted run.
     */
    public static int test_mtrl_calendar_day_cornerSize = 2131169920;
    public static int test_navigation_bar_active_item_max_width = 2131169921;
    public static int test_navigation_bar_active_item_min_width = 2131169922;
    public static int test_navigation_bar_active_text_size = 2131169923;
    public static int test_navigation_bar_elevation = 2131169924;
    public static int test_navigation_bar_height = 2131169925;
    public static int test_navigation_bar_icon_size = 2131169926;
    public static int test_navigation_bar_item_max_width = 2131169927;
    public static int test_navigation_bar_item_min_width = 2131169928;
    public static int test_navigation_bar_label_padding = 2131169929;
    public static int test_navigation_bar_shadow_height = 2131169930;
    public static int test_navigation_bar_text_size = 2131169931;
    /**
     * textSize_sidebar follows the test_ names because "tex" sorts after "tes". The names that
     * extend it, textSize_sidebar_choose and textSize_sidebar_padding, come right after it at
     * 2131169933 and 2131169934.
     */
    public static int textSize_sidebar = 2131169932;
    public static int textSize_sidebar_choose = 2131169933;
    public static int textSize_sidebar_padding = 2131169934;
    /**
     * timeBar_bar_height follows textSize_ names because 'i' is above 'e', and tooltip_ follows
     * because 'o' is above 'i'. This keeps the values 2131169935 onward in sorted order.
     */
    public static int timeBar_bar_height = 2131169935;
    public static int tooltip_corner_radius = 2131169936;
    public static int tooltip_horizontal_padding = 2131169937;
    public static int tooltip_margin = 2131169938;
    public static int tooltip_precise_anchor_extra_offset = 2131169939;
    public static int tooltip_precise_anchor_threshold = 2131169940;
    public static int tooltip_vertical_padding = 2131169941;
    public static int tooltip_y_offset_non_touch = 2131169942;
    public static int tooltip_y_offset_touch = 2131169943;
    /**
     * The topic_preview_max_w group sorts each shorter name before its underscore extensions. For
     * example, topic_preview_max_w (2131169944) precedes topic_preview_max_w_app_del (2131169945).
     */
    public static int topic_preview_max_w = 2131169944;
    public static int topic_preview_max_w_app_del = 2131169945;
    public static int topic_preview_max_w_file = 2131169946;
    public static int topic_preview_max_w_text = 2131169947;
    public static int topic_preview_single_max_w = 2131169948;
    public static int topic_preview_single_max_w_app_del = 2131169949;
    public static int topic_preview_single_max_w_file = 2131169950;
    public static int topic_preview_single_max_w_text = 2131169951;
    public static int triangle_cornerflag_width = 2131169952;
    /**
     * ucrop_ names come after triangle_ because 'u' is above 't'. They are consecutive from
     * 2131169953 to 2131169973.
     */
    public static int ucrop_default_crop_frame_stoke_width = 2131169953;
    public static int ucrop_default_crop_grid_stoke_width = 2131169954;
    public static int ucrop_default_crop_logo_size = 2131169955;
    public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131169956;
    public static int ucrop_default_crop_rect_corner_touch_threshold = 2131169957;
    public static int ucrop_default_crop_rect_min_size = 2131169958;
    public static int ucrop_height_crop_aspect_ratio_text = 2131169959;
    public static int ucrop_height_horizontal_wheel_progress_line = 2131169960;
    public static int ucrop_height_wrapper_controls = 2131169961;
    public static int ucrop_height_wrapper_states = 2131169962;
    public static int ucrop_margin_horizontal_wheel_progress_line = 2131169963;
    public static int ucrop_margin_top_controls_text = 2131169964;
    public static int ucrop_margin_top_widget_text = 2131169965;
    public static int ucrop_padding_crop_frame = 2131169966;
    public static int ucrop_progress_size = 2131169967;
    public static int ucrop_size_dot_scale_text_view = 2131169968;
    public static int ucrop_size_wrapper_rotate_button = 2131169969;
    public static int ucrop_text_size_controls_text = 2131169970;
    public static int ucrop_text_size_widget_text = 2131169971;
    public static int ucrop_width_horizontal_wheel_progress_line = 2131169972;
    public static int ucrop_width_middle_wheel_progress_line = 2131169973;
    public static int upcoming_timeline_hour_space = 2131169974;
    public static int upcoming_timeline_moment_min_height = 2131169975;
    public static int workbench_menu_content_width = 2131169976;
    public static int workbench_menu_height = 2131169977;
    public static int workbench_menu_selected_height = 2131169978;
    public static int workbench_menu_selected_width = 2131169979;
    public static int workbench_menu_top_selected_height = 2131169980;
    public static int workbench_menu_top_selected_width = 2131169981;
    public static int workbench_menu_width = 2131169982;
    /**
     * This is the highest value in the table, 2131169983. The decimal block has 370 fields, from
     * 2131169614 on its first line to this one.
     */
    public static int yms_dimens_50_0_px = 2131169983;
	
}
