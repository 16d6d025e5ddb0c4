// Stand-in for com.andrognito.patternlockview (not served): a pattern as the string that is stored.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    /** Each dot as its index (row * dot count + column), in the order drawn: "0124" and so on. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder code = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            code.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return code.toString();
    }
}
