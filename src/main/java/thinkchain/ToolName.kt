package thinkchain

/** Tools an AI answer may call ("toolName" of a tool step); each has its own row layout. */
enum class ToolName(val toolName: String) {
    SHOW_TEXT("show_text"),
    SHOW_ERROR("show_error"),
    CREATE_SANDBOX("create_sandbox"),
    RUN_PYTHON_CODE("run_python_code"),
    RUN_COMMAND("run_command"),
    DOWNLOAD_FILE_FROM_INTERNET_TO_SANDBOX("download_file_from_internet_to_sandbox"),
    SEARCH_DOCUMENT("search_document"),
    READ_DOCUMENT("read_document"),
    GOOGLE_SEARCH("google_search"),
    SCRAPE_AND_EXTRACT_INFO("scrape_and_extract_info"),
    ANALYZE_IMAGE("analyze_image");
}
