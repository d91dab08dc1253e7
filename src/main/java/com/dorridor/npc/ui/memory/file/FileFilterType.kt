// The filters of the files screens: file kind, date range, sender, and the chat it was shared in.
package com.dorridor.npc.ui.memory.file

import com.dorridor.npc.R

enum class FileFilterType(val strRes: Int) {
    FILE_TYPE(R.string.docs_and_images_type),
    DATE_RANGE(R.string.workbench_filter_top_label_date),
    SENT_BY(R.string.workbench_file_from_label),
    SHARED_IN(R.string.files_filter_shared_in),
}
