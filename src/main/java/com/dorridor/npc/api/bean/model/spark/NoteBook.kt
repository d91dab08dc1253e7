package com.dorridor.npc.api.bean.model.spark

import com.dorridor.npc.entity.note.req.ThemeColor

/**
 *    bookType bookType  是     integer($int32)
 *                     备忘录簿子类型（0-系统备忘录 1-自定义备忘录）
 *                 customNoteBookType customNoteBookType  否     integer($int32)
 *                     自定义类型(0-未添加过 1-通用 2-待开 3-待定 4-待去)
 *                 count count  否     integer($int32)
 *                     数量
 *                 color color  否     string
 *                 theme theme  否     ThemeColor
 *                 id id  否     string
 *                     备忘录簿子ID
 *                 isSelected isSelected  否     boolean
 *                     是否选中 false-未选中 true-选中
 *                 name name  否     string
 *                     备忘录簿子名称
 *                 order order  否     integer($int64)
 *                     排序
 *                 sort sort  否     integer($int32)
 */

data class NoteBook(
    var bookType:Int?=null,
    var customNoteBookType:Int=0,
    var count:Int=0,
    var id: String?=null,
    var isSelected: Boolean = false,
    var name:String?=null,
    var sort:Int=0,
    var order:Long=0,
    var color:String?=null,
    var theme: ThemeColor?=null,


    )
