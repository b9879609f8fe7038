// Replacement for the FlowTagLayout library's initial-selection hook (stubs/), implemented by tag adapters.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
