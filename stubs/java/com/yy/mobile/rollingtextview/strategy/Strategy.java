/*
 * Stands in for RollingTextView's strategies: how each character rolls from its old to its new
 * value. NormalAnimation rolls forward through the char order, from the old character to the new
 * one (characters outside the order just swap).
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

public final class Strategy {

    private Strategy() {}

    public interface CharOrderStrategy {
        /** The characters shown in turn, from `from` to `to`. */
        List<Character> steps(char from, char to, List<CharSequence> orders);
    }

    public static CharOrderStrategy NormalAnimation() {
        return (from, to, orders) -> {
            List<Character> steps = new ArrayList<>();
            for (CharSequence order : orders) {
                String o = order.toString();
                int start = o.indexOf(from), end = o.indexOf(to);
                if (start < 0 || end < 0) continue;
                for (int i = start; i != end; i = (i + 1) % o.length()) steps.add(o.charAt(i));
                steps.add(to);
                return steps;
            }
            if (from != 0) steps.add(from);
            steps.add(to);
            return steps;
        };
    }
}
