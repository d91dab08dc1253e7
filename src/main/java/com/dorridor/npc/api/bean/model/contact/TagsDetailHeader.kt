package com.dorridor.npc.api.bean.model.contact

/** The header row of the tags page (the tag list itself). */
class TagsDetailHeader
