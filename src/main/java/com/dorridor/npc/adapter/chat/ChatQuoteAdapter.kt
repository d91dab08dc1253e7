/*
 * Adapter of quoted (original, reply, thread) messages: each page binds a row in its own mConvert.
 */
package com.dorridor.npc.adapter.chat

import app.adapter.BaseModuleAdapter

abstract class ChatQuoteAdapter<T>(layoutResId: Int) : BaseModuleAdapter<T>(layoutResId)
