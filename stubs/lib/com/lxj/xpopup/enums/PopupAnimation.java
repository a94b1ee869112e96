// Stand-in for com.lxj.xpopup.enums.PopupAnimation: where a popup enters from (TranslateFromTop puts it at the top).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop
}
