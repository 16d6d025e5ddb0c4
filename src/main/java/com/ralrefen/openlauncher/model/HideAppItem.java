/*
 * Pairs an Item with a fixed default visibility state and a changeable current state, both
 * starting equal.
 */
package com.ralrefen.openlauncher.model;

import app.launch.EffectStyles;

public class HideAppItem {
    private Item item;
    private EffectStyles.VisibilityState defaultState;
    private EffectStyles.VisibilityState currentState;

    public HideAppItem(Item item, EffectStyles.VisibilityState state) {
        this.item = item;
        this.defaultState = state;
        this.currentState = state;
    }

    public HideAppItem(Item item, int state) {
        this.item = item;
        // The int is used as an ordinal; a value outside VisibilityState.values() throws
        // ArrayIndexOutOfBoundsException.
        this.defaultState = EffectStyles.VisibilityState.values()[state];
        this.currentState = EffectStyles.VisibilityState.values()[state];
    }

    public EffectStyles.VisibilityState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(EffectStyles.VisibilityState currentState) {
        this.currentState = currentState;
    }

    public Item getItem() {
        return item;
    }

    public EffectStyles.VisibilityState getDefaultState() {
        return defaultState;
    }

    public void changeToVisible() {
        // A Gone default becomes Visible, and any other default is restored as is.
        if (defaultState == EffectStyles.VisibilityState.Gone) currentState = EffectStyles.VisibilityState.Visible;
        else currentState = defaultState;
    }

}
