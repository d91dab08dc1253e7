/*
 * Node kinds in an AI reply, each with an int and a string code, covering body content, the three
 * thinking-chain levels, model analysis and a workspace card.
 */
package com.dorridor.npc.im.ai_flow.emums

enum class AiReplyTypeEnum(
    val type: Int,
    val typeStr: String,
    desc: String
) {
    CONTENT(1, "CONTENT", "正文内容"),
    THINKING_ROOT(2, "THINKING_ROOT", "思考链路根, level = 1"),
    THINKING(3, "THINKING", "思考链路子节点，level = 2"),
    ANALYSIS(4, "ANALYSIS", "Deepseek/Chatgpt 思考"),
    REASONING(5, "REASONING", "思考链路第三层节点，推理内容 level = 3"),
    TOOL_USE(6, "TOOL_USE", "思考链路第三层节点，工具使用 level = 3"),
    TOOL_CALL(7, "TOOL_CALL", "tool call节点 level = 3"),
    WORKSPACE(8, "WORKSPACE", "Workspace 卡片"),
    ;

}
