/*
 * Top-level configuration that nests features, app, model, region block and notice sections. Each
 * section defaults to null, so readers must null-check it.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroConfigResp(
    var features: MiroConfigFeatures? = null,
    var app: MiroConfigApp? = null,
    var model_config: MiroConfigModels? = null,
    var region_block: MiroConfigRegionBlock? = null,
    var notice: MiroConfigNotice? = null,
)
