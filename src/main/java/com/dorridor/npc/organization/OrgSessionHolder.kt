package com.dorridor.npc.organization

/** OrganizationManager's holder under the top-level name VoipModule imports. */
typealias OrgSessionHolder = OrganizationManager.OrgSessionHolder
