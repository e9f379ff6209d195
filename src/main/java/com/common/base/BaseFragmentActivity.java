package com.common.base;

/**
 * Base of the screens that host support fragments. BaseActivity is a FragmentActivity already,
 * so this adds nothing to it.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
