package com.dorridor.biometric;

/**
 * Dimension resource IDs: font sizes and pixel sizes.
 */
public final class R$dimen {
    /**
     * Every value in this class is a resource ID, not a size. The top byte 0x7f marks the
     * application package, the next byte 0x07 is the type shared by every dimen here, and the low
     * 16 bits are the entry index, so FontSize_Body is entry 0. The int held in PX_12 is therefore
     * not 12. Resolve the real dimension at runtime through Resources, for example getDimension or
     * getDimensionPixelSize with this ID, which returns the value for the current configuration
     * and density.
     */
    public static int FontSize_Body=0x7f070000;
    public static int FontSize_Callout=0x7f070001;
    public static int FontSize_Detail=0x7f070002;
    /**
     * FontSize_H1 precedes FontSize_Headline because the character 1 sorts before e. The whole
     * FontSize_ block comes before every PX_ entry because F sorts before P. Adding a font size
     * therefore moves every PX_ ID up by one.
     */
    public static int FontSize_H1=0x7f070003;
    public static int FontSize_Headline=0x7f070004;
    public static int FontSize_LargeTitle=0x7f070005;
    public static int FontSize_Tiny=0x7f070006;
    public static int FontSize_Title=0x7f070007;
    /**
     * PX_0 is entry 8, right after the eight FontSize_ entries, and every later entry follows in
     * the same dense, gap-free run. Adding, removing or renaming any dimen that sorts before a
     * name shifts that name's ID. Never store these numbers in preferences, databases or
     * serialized state across builds; store the resource name and look it up with getIdentifier
     * instead.
     */
    public static int PX_0=0x7f070008;
    /**
     * Entries are ordered by name as text, not by number, so PX_10 follows PX_1 directly and
     * PX_100 follows PX_10. Any name starting PX_2 would sort after every name starting PX_1,
     * including PX_1411. Don't assume a larger number in the name means a larger ID.
     */
    public static int PX_1=0x7f070009;
    public static int PX_10=0x7f07000a;
    public static int PX_100=0x7f07000b;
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
     * PX_100_ is a separate resource from PX_100 (0x7f07000b), with its own ID. It sorts after
     * PX_1009 because the underscore has a higher character code than any digit. Both names are
     * referenced on their own, so changing either one leaves the other and its callers untouched.
     */
    public static int PX_100_=0x7f070016;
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
     * PX_10_ follows the same rule and lands after PX_1099, not beside PX_10. Its entry index
     * 0x7a, which is 122, minus PX_10's 0x0a, which is 10, puts the two 112 entries apart.
     */
    public static int PX_10_=0x7f07007a;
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
     * Worked example of the numbering: PX_12 is 0x7f0700ea, and 0xea is 234. The entries
     * FontSize_Body at index 0 through PX_1199 at 0xe9, which is 233, come before it. That is 234
     * entries ahead of it.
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
    public static int PX_12_=0x7f07015a;
    /**
     * PX_12_5 follows PX_12_ because both share the prefix PX_12_ and the shorter name sorts
     * first. Both are distinct from PX_12 at 0x7f0700ea.
     */
    public static int PX_12_5=0x7f07015b;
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
     * PX_1411 is the last entry, with index 0x1da, which is 474. The class holds 475 IDs, numbered
     * 0 through 474 with no gaps.
     */
    public static int PX_1411=0x7f0701da;

}
