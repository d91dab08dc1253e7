package com.dorridor.npc.util.search

/** The search screen's helper: it keeps no state of its own; the searches are SearchUtil's. */
class SearchHelper
