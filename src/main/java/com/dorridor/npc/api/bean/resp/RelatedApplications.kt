package com.dorridor.npc.api.bean.resp

/** The applications a record is related to, by name (the same map a saved note returns). */
class RelatedApplications : HashMap<String, String>()
