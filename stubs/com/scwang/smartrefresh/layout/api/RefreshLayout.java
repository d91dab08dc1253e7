// Replaces SmartRefreshLayout's v1 API (com.scwang.smartrefresh, not served here): the v1 RefreshLayout type, the
// served v2 RefreshLayout under its v1 name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
