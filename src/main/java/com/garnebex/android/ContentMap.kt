/*
 * String map created holding one entry under the key "content" with the given identifier.
 */
package com.garnebex.android

internal class ContentMap: HashMap<String, String> {

    constructor(identifier: String) : super() {
        this.put("content", identifier)
    }
}
