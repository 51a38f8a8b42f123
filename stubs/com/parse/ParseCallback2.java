// Stand-in for Parse's two-argument callback base: a result (or null) and an error (or null).
package com.parse;

public interface ParseCallback2<T1, T2 extends Throwable> {
    void done(T1 result, T2 e);
}
