package com.dorridor.biometric;

/**
 * Each field holds a packed Android resource ID for a dimen resource. The top byte 0x7f is the
 * package ID, the next byte 0x07 is the resource type, and the low 16 bits are the entry index.
 * For example, 0x7f0707a3 splits into package 0x7f, type 0x07 and entry 0x07a3 (1955). The fields
 * are static but not final, so they are not compile-time constants. Callers read them at run time,
 * and the Java compiler rejects them as switch case labels or annotation arguments.
 */
public final class R$dimen {
    /**
     * The entry indices in this block run without gaps from 0x079e (1950) here to 0x0989 (2441) on
     * the last field. That is 2441 - 1950 + 1 = 492 consecutive IDs, one per field.
     */
    public static int SP_1354 = 0x7f07079e;
    public static int SP_1355 = 0x7f07079f;
    public static int SP_1356 = 0x7f0707a0;
    public static int SP_1357 = 0x7f0707a1;
    public static int SP_1358 = 0x7f0707a2;
    public static int SP_1359 = 0x7f0707a3;
    /**
     * Values follow the string order of the names, not their numeric suffixes. SP_136 sorts after
     * SP_1359 because '6' is compared against '5' before the extra digit is reached. So SP_1359 is
     * 0x7f0707a3 and SP_136 is 0x7f0707a4.
     */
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
     * The two-digit name SP_14 lands after SP_1399 (0x7f0707cf) and takes 0x7f0707d0. Code that
     * assumes SP_n values grow with n will pick the wrong dimen.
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
    /**
     * The low byte wraps from 0xff on SP_1441 to 0x00 here, and the carry goes into the entry's
     * high byte: 0x07ff + 1 = 0x0800. The type byte stays 0x07, so the sequence is still
     * contiguous across this boundary.
     */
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
     * The trailing underscore sorts after every digit, because '_' is 0x5f and '9' is 0x39. SP_14_
     * therefore follows SP_1499 (0x7f07083e) and gets 0x7f07083f. It is a separate resource from
     * SP_14 (0x7f0707d0), with its own ID.
     */
    public static int SP_14_ = 0x7f07083f;
    public static int SP_15 = 0x7f070840;
    public static int SP_150 = 0x7f070841;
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
     * SP_1588 sits between SP_158 and SP_159 in string order. It breaks the run of 1xxx names that
     * ended at SP_1500, so the entries around it are 0x084a, 0x084b and 0x084c.
     */
    public static int SP_1588 = 0x7f07084b;
    public static int SP_159 = 0x7f07084c;
    /**
     * As with SP_14_, the underscored name comes right after the last name sharing its prefix
     * (SP_159) and before SP_16. It is a distinct ID, 0x7f07084d, not an alias of SP_15 at
     * 0x7f070840.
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
     * The single-digit SP_2 follows SP_199 (0x7f07087c) and takes 0x7f07087d. A name of any length
     * with prefix "SP_2" sorts after every "SP_1..." name.
     */
    public static int SP_2 = 0x7f07087d;
    public static int SP_20 = 0x7f07087e;
    public static int SP_200 = 0x7f07087f;
    /**
     * SP_2000 sorts between SP_200 and SP_201, giving 0x7f070880. Its place comes from its
     * characters alone, not from its size relative to SP_201.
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
     * SP_260_ directly follows SP_260 because no other name shown shares the "SP_260" prefix.
     * Adding one would move it further down, and so would renumber it.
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
     * SP_269_ is 0x7f0708cf, one past SP_269 at 0x7f0708ce, for the same reason as SP_260_ above.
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
     * SP_2_ closes out every "SP_2..." name, including the three-digit ones. It comes after SP_299
     * (0x7f0708f0) and before SP_3 (0x7f0708f1 versus 0x7f0708f2).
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
    /**
     * Here the entry moves from 0x08ff on SP_310 to 0x0900 on SP_311, the same carry as at 0x07ff
     * to 0x0800. Only the low 16 bits change.
     */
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
     * SP_4 follows SP_399 (0x7f070961) and takes 0x7f070962. SP_40 follows it at 0x7f070963 and
     * SP_400 at 0x7f070964, so one digit string gets three neighbouring IDs that mean three
     * different resources.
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
     * SP_40_ comes after SP_409 (0x7f07096d) and before SP_41, at 0x7f07096e.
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
     * This is the highest entry in the block, 0x0989. With IDs packed in name order and no gaps,
     * an extra dimen name sorting anywhere among these would move every later value by one. Refer
     * to resources through these fields rather than storing the raw numbers.
     */
    public static int SP_433 = 0x7f070989;
}
