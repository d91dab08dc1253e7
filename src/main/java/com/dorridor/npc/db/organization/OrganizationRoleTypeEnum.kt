package com.dorridor.npc.db.organization

/**
 * organization role
 */
enum class OrganizationRoleTypeEnum(val role: Int, desc: String) {

    /**
     * 0 member
     */
    NONE(0, "普通组织成员"),

    /**
     * 1 creator
     */
    CREATOR(1, "创建者"),

    /**
     * 2 admin
     */
    ADMIN(2, "管理员");


    /**
     * Whether my role has permission to operate on the given role
     * CREATOR can operate on NONE and ADMIN
     * ADMIN can only operate on NONE
     *
     * @param role The role to be operated
     * @param myRole My own role
     *
     */
    companion object {
        /**
         * False when either argument is null or unknown. A role can never act on its own level: an
         * admin cannot act on an admin, and a creator cannot act on a creator.
         */
        fun isExistAdminRole(role: Int?, myRole: Int?): Boolean {

            return when {
                role == null || myRole == null -> false
                myRole == NONE.role -> false
                myRole == ADMIN.role -> role == NONE.role
                myRole == CREATOR.role -> role == NONE.role || role == ADMIN.role
                else -> false
            }

        }
    }


}
