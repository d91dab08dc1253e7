/*
 * Maps dimension resource names to the int identifiers that Android resource lookups take, with
 * one public static int field per name and no methods. The values form one unbroken run that rises
 * by exactly one per field, in the order the names sort as plain strings. The whole PX_ group
 * comes first and the SP_ group carries straight on from it, so both groups share one sequence
 * with no gap.
 */
package com.tbruyelle.rxpermissions2;

// Pixel and scaled-pixel dimension resource identifiers.
public final class R$dimen {
  /**
   * The fields are static but not final, so the Java compiler cannot fold their values into other
   * classes as constants. Every use reads the field when it runs. The hex value is only a handle
   * passed to resource lookups; the actual size comes from resolving that handle, never from the
   * number itself.
   */
  public static int PX_938 = 0x7f0705c8;
  public static int PX_939 = 0x7f0705c9;
  /**
   * PX_94 (0x7f0705ca) sits between PX_939 (0x7f0705c9) and PX_940 (0x7f0705cb) because names
   * compare character by character. "PX_94" is a prefix of "PX_940", so it sorts first, and it
   * also sorts after "PX_939" because '4' is greater than '3'.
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
  /**
   * PX_95 is 0x7f0705d5, eleven above PX_94 at 0x7f0705ca. The ten names PX_940 to PX_949 fill
   * 0x7f0705cb to 0x7f0705d4 between them, so a two-digit name is always followed by its own
   * three-digit extensions.
   */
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
   * PX_96 at 0x7f0705e0 follows PX_959 at 0x7f0705df, the same eleven-step spacing seen from
   * PX_95. The distance between two identifiers counts the names that sort between them and says
   * nothing about how large either dimension is.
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
  /**
   * PX_97 at 0x7f0705eb comes after PX_969 and before PX_970. Ordering and arithmetic on these
   * values are therefore meaningless as sizes: PX_97 is numerically larger than PX_969 even though
   * its name suggests the smaller figure.
   */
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
   * PX_99 takes 0x7f070601, one above PX_989 at 0x7f070600 and one below PX_990 at 0x7f070602. The
   * same prefix-first rule places it after every PX_98x name.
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
   * SP_0 takes 0x7f07060c, the value right after PX_999, because "PX_" sorts before "SP_" ('P' is
   * below 'S'). Nothing in the value marks a new group; only the name tells the two kinds apart.
   */
  public static int SP_0 = 0x7f07060c;
  public static int SP_1 = 0x7f07060d;
  /**
   * SP_1 (0x7f07060d), SP_10 (0x7f07060e), SP_100 (0x7f07060f) and SP_1000 (0x7f070610) come in a
   * row. String order visits each shorter name before the longer names that extend it, so the
   * numbers jump across magnitudes rather than counting up by size.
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
   * SP_100_ is a separate field with its own identifier, 0x7f07061a, and does not share a value
   * with SP_100 at 0x7f07060f. The underscore character (0x5F) sorts above every digit ('0' to '9'
   * are 0x30 to 0x39), so SP_100_ lands after SP_1009 (0x7f070619) and before SP_101 (0x7f07061b).
   */
  public static int SP_100_ = 0x7f07061a;
  /**
   * SP_101 resumes the digit run straight after SP_100_. Any name ending in an underscore closes
   * the block of names that share its digits.
   */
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
   * SP_10_ is 0x7f07067e, 112 above SP_10 at 0x7f07060e. The 111 names in between are SP_100 to
   * SP_109, SP_1000 to SP_1099 and SP_100_: 10 plus 100 plus 1.
   */
  public static int SP_10_ = 0x7f07067e;
  /**
   * SP_11 follows SP_10_ directly. Once every name starting with SP_10 is used up, the next
   * character to change is the second digit.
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
   * SP_12 at 0x7f0706ee follows SP_1199 at 0x7f0706ed. That is the last of the 111 SP_11x and
   * SP_11xx names, and unlike SP_10 no SP_11_ field appears among them.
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
   * SP_120_ mirrors SP_100_: it takes 0x7f0706fa, one above SP_1209 (0x7f0706f9) and one below
   * SP_121 (0x7f0706fb).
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
   * SP_12_ at 0x7f07075e comes after SP_1299 (0x7f07075d) and every other name that continues
   * SP_12 with a digit, again because the underscore outranks digits.
   */
  public static int SP_12_ = 0x7f07075e;
  /**
   * SP_12_5 is a different field from SP_12_ and gets the next value, 0x7f07075f. SP_12_ is a
   * prefix of SP_12_5, so SP_12_ sorts first.
   */
  public static int SP_12_5 = 0x7f07075f;
  /**
   * SP_13 at 0x7f070760 follows SP_12_5 because at the fifth character '3' is greater than '2',
   * whatever comes after it.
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
   * SP_130_ at 0x7f07076c sits between SP_1309 (0x7f07076b) and SP_131 (0x7f07076d), the third
   * such underscore entry following the same rule.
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
}
