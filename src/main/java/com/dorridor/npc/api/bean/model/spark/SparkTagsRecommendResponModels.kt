/*
 * Holds a mutable list of SparkTag items, which is empty when none is given.
 */
package com.dorridor.npc.api.bean.model.spark

data class SparkTagsRecommendResponModels(
        var recommendTags: MutableList<SparkTag> = ArrayList()
)
