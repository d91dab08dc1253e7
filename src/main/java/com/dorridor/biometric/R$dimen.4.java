package com.dorridor.biometric;

/**
 * Resource ID constants for dimension resources, one public static int per name, passed to lookups
 * such as Resources.getDimensionPixelSize. The fields are not final, so they are not compile-time
 * constants: they cannot be used as switch case labels or annotation values, and the compiler does
 * not inline them into callers. Each value is assigned when resources are built, so code should
 * refer to the field name and never copy the hex number, which can change from one build to the
 * next. Nothing here should assign to these fields at run time, because every later lookup through
 * the field would then resolve to whatever resource the new number names.
 */
public final class R$dimen {
  /**
   * Each ID packs three parts into one int: package byte 0x7f, type byte 0x07 (shared by every
   * field in this class), and a 16-bit entry index. For example, 0x7f070f34 splits into package
   * 0x7f, type 0x07 and entry 0x0f34, which is 3892. Two fields must never share a value, since a
   * lookup by ID cannot tell them apart.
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
   * Names are ordered as text, not as numbers. That is why dp_67 follows dp_669 and comes before
   * dp_670, and why dp_7 sits between dp_699 and dp_70. IDs are handed out in that same text
   * order, so adding or renaming a name can shift the IDs of every name after it. This is one more
   * reason no hex value should be stored or compared outside this class.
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
   * The number in a dp_ name is only part of an identifier; this class defines no relation between
   * that number and the field's value. dp_7 and dp_700 differ by 2 in ID (0x7f070f5f and
   * 0x7f070f61) because of the text ordering, not because of their sizes. Reading the actual
   * dimension needs a Resources lookup.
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

  public static int dp_843=0x7f070fff;

  /**
   * The entry index runs on from 0x0fff to 0x1000 with the package and type bytes unchanged, so
   * crossing this boundary is ordinary: 0x7f070fff is followed by 0x7f071000. Code that splits an
   * ID must keep all 16 entry bits, not only the low 12.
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

  public static int dp_999=0x7f0710ab;

  /**
   * From here on the names no longer share the dp_ prefix but are still in text order. Uppercase
   * sorts before lowercase, which is why gap_L comes before gap_Large and gap_M, and gap_Normal
   * comes before gap_Normal2. Case matters in these names: gap_L and gap_Large are separate fields
   * with separate IDs.
   */
  public static int exo_media_button_height=0x7f0710ae;

  public static int exo_media_button_height_2=0x7f0710af;

  public static int exo_media_button_width=0x7f0710b0;

  public static int exo_media_button_width_2=0x7f0710b1;

  public static int fastscroll_default_thickness=0x7f0710b2;

  public static int fastscroll_margin=0x7f0710b3;

  public static int fastscroll_minimum_range=0x7f0710b4;

  public static int fingerprint_icon_size=0x7f0710b5;

  /**
   * The gap_ names are distinct identifiers even where they look like size steps. This class
   * defines no order of size between gap_Tiny, gap_Small, gap_Normal, gap_L, gap_XL and gap_XXL;
   * only their IDs are set here.
   */
  public static int gap_L=0x7f0710b6;

  public static int gap_Large=0x7f0710b7;

  public static int gap_M=0x7f0710b8;

  public static int gap_None=0x7f0710b9;

  public static int gap_Normal=0x7f0710ba;

  public static int gap_Normal2=0x7f0710bb;

  public static int gap_Small=0x7f0710bc;

  public static int gap_Tiny=0x7f0710bd;

  public static int gap_Tiny1=0x7f0710be;

  public static int gap_Tiny2=0x7f0710bf;

  public static int gap_XL=0x7f0710c0;

  public static int gap_XXL=0x7f0710c1;

  /**
   * The heart_anim_ fields, like every field here, are ID numbers only. Any length, offset or
   * random range they stand for comes from the resource value behind the ID, not from the int in
   * this class.
   */
  public static int heart_anim_bezier_x_rand=0x7f0710ca;

  public static int heart_anim_init_x=0x7f0710cb;

  public static int heart_anim_init_y=0x7f0710cc;

  public static int heart_anim_length=0x7f0710cd;

  public static int heart_anim_length_rand=0x7f0710ce;

  public static int heart_anim_x_point_factor=0x7f0710cf;

  public static int heart_size_height=0x7f0710d0;

  public static int heart_size_width=0x7f0710d1;

  /**
   * Despite the alpha and emphasis wording in these names, each field is still just a dimension
   * resource ID of type 0x07 like the rest. Whatever the resource behind it holds has to be read
   * through a Resources call that accepts that kind of value.
   */
  public static int highlight_alpha_material_colored=0x7f0710d2;

  public static int highlight_alpha_material_dark=0x7f0710d3;

  public static int highlight_alpha_material_light=0x7f0710d4;

  public static int hint_alpha_material_dark=0x7f0710d5;

  public static int hint_alpha_material_light=0x7f0710d6;

  public static int hint_pressed_alpha_material_dark=0x7f0710d7;

  public static int hint_pressed_alpha_material_light=0x7f0710d8;

  public static int item_touch_helper_max_drag_scroll_per_frame=0x7f0710dc;

  public static int item_touch_helper_swipe_escape_max_velocity=0x7f0710dd;

  public static int item_touch_helper_swipe_escape_velocity=0x7f0710de;

  public static int large_textSize_sidebar=0x7f0710df;

  public static int material_bottom_sheet_max_width=0x7f0710e1;

  public static int material_clock_display_padding=0x7f0710e2;

  public static int material_clock_face_margin_top=0x7f0710e3;

  public static int material_clock_hand_center_dot_radius=0x7f0710e4;

  public static int material_clock_hand_padding=0x7f0710e5;

  public static int material_clock_hand_stroke_width=0x7f0710e6;

  public static int material_clock_number_text_size=0x7f0710e7;

  public static int material_clock_period_toggle_height=0x7f0710e8;

  public static int material_clock_period_toggle_margin_left=0x7f0710e9;

  public static int material_clock_period_toggle_width=0x7f0710ea;

  public static int material_clock_size=0x7f0710eb;

  public static int material_cursor_inset_bottom=0x7f0710ec;

  public static int material_cursor_inset_top=0x7f0710ed;

  public static int material_cursor_width=0x7f0710ee;

  public static int material_emphasis_disabled=0x7f0710ef;

  public static int material_emphasis_high_type=0x7f0710f0;

  public static int material_emphasis_medium=0x7f0710f1;

  /**
   * The font_1_3 and font_2_0 parts are literal text in the name. In the IDs they are only
   * characters that fix where each name falls in the text ordering.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom=0x7f0710f2;

  public static int material_filled_edittext_font_1_3_padding_top=0x7f0710f3;

  public static int material_filled_edittext_font_2_0_padding_bottom=0x7f0710f4;

  public static int material_filled_edittext_font_2_0_padding_top=0x7f0710f5;

  public static int material_font_1_3_box_collapsed_padding_top=0x7f0710f6;

  public static int material_font_2_0_box_collapsed_padding_top=0x7f0710f7;

  public static int material_helper_text_default_padding_top=0x7f0710f8;

  public static int material_helper_text_font_1_3_padding_horizontal=0x7f0710f9;

  public static int material_helper_text_font_1_3_padding_top=0x7f0710fa;

  public static int material_input_text_to_prefix_suffix_padding=0x7f0710fb;

  public static int material_text_view_test_line_height=0x7f0710fc;

  public static int material_text_view_test_line_height_override=0x7f0710fd;

  public static int material_textinput_default_width=0x7f0710fe;

  public static int material_textinput_max_width=0x7f0710ff;

  public static int material_textinput_min_width=0x7f071100;

  public static int material_time_picker_minimum_screen_height=0x7f071101;

  public static int material_time_picker_minimum_screen_width=0x7f071102;

  public static int material_timepicker_dialog_buttons_margin_top=0x7f071103;

  /**
   * The mtrl_ names follow the material_ block because "mt" sorts after "ma". Inside the block the
   * same rule applies, so mtrl_badge_with_text_radius comes last, after
   * mtrl_badge_toolbar_action_menu_item_vertical_offset.
   */
  public static int mtrl_alert_dialog_background_inset_bottom=0x7f071108;

  public static int mtrl_alert_dialog_background_inset_end=0x7f071109;

  public static int mtrl_alert_dialog_background_inset_start=0x7f07110a;

  public static int mtrl_alert_dialog_background_inset_top=0x7f07110b;

  public static int mtrl_alert_dialog_picker_background_inset=0x7f07110c;

  public static int mtrl_badge_horizontal_edge_offset=0x7f07110d;

  public static int mtrl_badge_long_text_horizontal_padding=0x7f07110e;

  public static int mtrl_badge_radius=0x7f07110f;

  public static int mtrl_badge_text_horizontal_edge_offset=0x7f071110;

  public static int mtrl_badge_text_size=0x7f071111;

  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset=0x7f071112;

  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset=0x7f071113;

  public static int mtrl_badge_with_text_radius=0x7f071114;
}
