package com.dorridor.npc.enums

import com.dorridor.npc.R

/**
 * 说明：这是Socrates【通用技能】的枚举类。
 * - 该枚举定义了Socrates的一系列通用技能，包括技能的图标资源、名称资源、描述和服务端类型。
 * - 每个枚举常量对应一个技能，其中包含对应图标和汉化文本资源的引用。
 * - 通过 `iconResId` 和 `strResId` 获取各技能的图标资源和名称字符串资源。
 * - `serverType` 表示技能在服务端对应的类型值。
 */
enum class SocratesGeneralSkillEnum(
    val iconResId: Int,
    val strResId: Int,
    val desc: String,
    val serverType: Int
) {

    //翻译
    TRANSLATION(
        R.drawable.icon_socrates_g_skill_translation,
        R.string.socrates_technology_general_skill_translation,
        "Translation",
        200
    ),

    //头脑风暴
    BRAINSTORM_IDEAS(
        R.drawable.icon_socrates_g_skill_brainstorm_ideas,
        R.string.socrates_technology_general_skill_brainstorm_ideas,
        "Brainstorm Ideas",
        201
    ),

    //概念解释
    EXPLAIN_CONCEPTS(
        R.drawable.icon_socrates_g_skill_explain_concepts,
        R.string.socrates_technology_general_skill_explain_concepts,
        "Explain Concepts",
        202
    ),

    //学术问答
    QA(
        R.drawable.icon_socrates_g_skill_qa,
        R.string.socrates_technology_general_skill_qa,
        "Answering Academic Questions",
        203
    ),

    //提供建议
    SUGGESTIONS(
        R.drawable.icon_socrates_g_skill_suggestions,
        R.string.socrates_technology_general_skill_suggestions,
        "Provide Suggestions",
        204
    ),

    //帮助内容总结
    SUMMARIZE(
        R.drawable.icon_socrates_g_skill_summarize,
        R.string.socrates_technology_general_skill_summarize,
        "Summarize Content",
        205
    ),

    //数学计算
    MATH(
        R.drawable.icon_socrates_g_skill_math,
        R.string.socrates_technology_general_skill_math,
        "Math and Calculations",
        206
    ),

    //语法修正
    GRAMMAR_CORRECTION(
        R.drawable.icon_socrates_g_skill_grammar_correction,
        R.string.socrates_technology_general_skill_grammar_correction,
        "Grammar Correction",
        207
    ),

    //创意写作
    WRITING(
        R.drawable.icon_socrates_g_skill_writing,
        R.string.socrates_technology_general_skill_writing,
        "Generate Creative Writing",
        208
    ),

    //科学知识
    SCIENTIFIC(
        R.drawable.icon_socrates_g_skill_scientific,
        R.string.socrates_technology_general_skill_scientific,
        "Scientific knowledge",
        209
    ),

    //历史信息
    HISTORICAL(
        R.drawable.icon_socrates_g_skill_historical,
        R.string.socrates_technology_general_skill_historical,
        "Historical Information",
        210
    ),

    //代码编写
    CODE(
        R.drawable.icon_socrates_g_skill_code,
        R.string.socrates_technology_general_skill_code,
        "Code Writing",
        211
    ),

    //营养建议
    NUTRITION_ADVICE(
        R.drawable.icon_socrates_g_skill_nutrition_advice,
        R.string.socrates_technology_general_skill_nutrition_advice,
        "Nutrition Advice",
        212
    ),

    //电影推荐
    MOVIE(
        R.drawable.icon_socrates_g_skill_movie,
        R.string.socrates_technology_general_skill_movie,
        "Movie Recommend",
        213
    ),

    //关键词提取
    KEYWORD(
        R.drawable.icon_socrates_g_skill_keyword,
        R.string.socrates_technology_general_skill_keyword,
        "Extract Keywords",
        214
    ),

    //非结构化数据解析
    UNSTRUCTURED_DATA(
        R.drawable.icon_socrates_g_skill_unstructured_data,
        R.string.socrates_technology_general_skill_unstructured_data,
        "Parse Unstructured Data",
        215
    ),

    //内容分类
    CLASSIFY_CONTENT(
        R.drawable.icon_socrates_g_skill_classify_content,
        R.string.socrates_technology_general_skill_classify_content,
        "Content Classification",
        216
    ),

    //导师
    TUTOR(
        R.drawable.icon_socrates_g_skill_tutor,
        R.string.socrates_technology_general_skill_tutor,
        "Socratic Tutor",
        217
    ),

    //育儿建议
    PARENTING_ADVICE(
        R.drawable.icon_socrates_g_skill_parenting_advice,
        R.string.socrates_technology_general_skill_parenting_advice,
        "Parenting Advice",
        218
    ),

    //健身计划
    PLAN(
        R.drawable.icon_socrates_g_skill_plan,
        R.string.socrates_technology_general_skill_plan,
        "Fitness Plan",
        219
    ),

    //美食食谱
    GOURMET_RECIPES(
        R.drawable.icon_socrates_g_skill_gourmet_recipes,
        R.string.socrates_technology_general_skill_gourmet_recipes,
        "Gourmet Recipes",
        220
    ),

    //心理咨询
    PSYCHOLOGICAL_COUNSELING(
        R.drawable.icon_socrates_g_skill_psychological_counseling,
        R.string.socrates_technology_general_skill_psychological_counseling,
        "Psychological Counseling",
        221
    ),

    //梦境解析
    DREAM_INTERPRETATION(
        R.drawable.icon_socrates_g_skill_dream_interpretation,
        R.string.socrates_technology_general_skill_dream_interpretation,
        "Dream Interpretation",
        222
    ),

    //Health Tips
    HEALTH_ADVICE(
        R.drawable.icon_socrates_g_skill_health_advice,
        R.string.socrates_technology_general_skill_health_advice,
        "Health Tips",
        223
    )
}
