/*
 * Holds a list of S entries, each carrying two public strings, e and g.
 */
package com.valdenix.dict.base.objects;

import java.util.List;

public class DictCnSearchResult {
    public List<S> s;
    public class S{
        public String e;
        public String g;
    }
}
