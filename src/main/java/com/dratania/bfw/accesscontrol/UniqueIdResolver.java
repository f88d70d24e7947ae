/*
 * Maps a request context to the string id under which policies track it. ResubmitControlPolicy
 * skips its check when the id is null.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.core.Context;

public interface UniqueIdResolver {
    public String resolve(Context context);
}
