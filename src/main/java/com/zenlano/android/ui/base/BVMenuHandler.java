/*
 * Keeps a list of menu item descriptions that a view registers before its options menu exists,
 * then builds them into the Android Menu in setupMenu. Sub-items hang off their host item, and an
 * optional view can be pinned at the toolbar end. Once _optionsMenu is set, enable and title
 * changes go to the real menu on the UI thread; before that, they edit the stored descriptions. A
 * selected item's ID is matched against the descriptions and handed to the presenter on the
 * business thread.
 */
package com.zenlano.android.ui.base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class BVMenuHandler {
	public static final int TOOLBAR_END_VIEW_GROUP_ID = 78754; //$ANALYSIS-IGNORE
	public static final int TOOLBAR_END_VIEW_ITEM_ID = 452419; //$ANALYSIS-IGNORE
	
	/**
	 * Top-level descriptions in registration order; sub-items live inside their host's
	 * _subMenuItems.
	 */
	private final Vector<HCHBMenuItem> _menuItems;
	private final BaseView _baseView;
	/**
	 * Stays null until setupMenu runs; setEnableMenuItem, changeMenuItem and setVisible use it to
	 * choose between the live menu and the stored descriptions.
	 */
	private Menu _optionsMenu;
	private View toolbarEndView;
	
	public BVMenuHandler(final BaseView baseView) {
		_menuItems = new Vector<>();
		_baseView = baseView;
	}
	
	public void setupMenu(final Menu menu) {
		// Setup menu icon layout inflator to show icons in options menu in overflow
		if(_baseView.getLayoutInflater().getFactory() == null)
		{
			_baseView.getLayoutInflater().setFactory(new MenuIconLayoutInflator(_baseView));
		}
		
		_optionsMenu = menu;
		// The end view goes in before the registered items, and only if addToToolbarEnd was called
		// before this method.
		if (toolbarEndView != null)
			addViewToToolbarEnd();

		for(int i=0;i<_menuItems.size();i++)
		{
			HCHBMenuItem menuItem = _menuItems.get(i);
			
			if(menuItem.hasSubMenuItems())
			{
				// A host with sub-items becomes a SubMenu; its enabled and visible flags are
				// applied to the whole group via its _groupID.
				final SubMenu subMenu = menu.addSubMenu(menuItem._groupID, menuItem._itemID, menuItem._order, menuItem._title);
				// Icons were already mapped through getImageResourceID when the item was
				// registered.
				if(menuItem._iconRes > 0) //-1 if not specified
					subMenu.setIcon(menuItem._iconRes);
				if(!menuItem._enabled)
					subMenu.setGroupEnabled(menuItem._groupID, false);
				if(!menuItem._visible)
					subMenu.setGroupVisible(menuItem._groupID, false);
				
				for(int subMenuIndex=0;subMenuIndex<menuItem._subMenuItems.size();subMenuIndex++)
				{
					final HCHBMenuItem subMenuItem = menuItem._subMenuItems.get(subMenuIndex);
					// Sub-items are added with group, ID, order and title only.
					subMenu.add(subMenuItem._groupID, subMenuItem._itemID, subMenuItem._order, subMenuItem._title);
				}
			}
			else
			{
				final MenuItem item = menu.add(menuItem._groupID, menuItem._itemID, menuItem._order, menuItem._title);
				if(menuItem._iconRes > 0) //-1 if not specified
					item.setIcon(menuItem._iconRes);
				if(!menuItem._enabled)
					item.setEnabled(false);
				if(!menuItem._visible)
					item.setVisible(false);
				if(menuItem.isAlwaysShow())
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
	}

	private void addViewToToolbarEnd() {
		// The item has order 0 and an empty title, and its content comes entirely from the action
		// view.
		MenuItem item = _optionsMenu.add(TOOLBAR_END_VIEW_GROUP_ID, TOOLBAR_END_VIEW_ITEM_ID, 0, "");
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		item.setActionView(toolbarEndView);
	}

	public void addMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final int iconRes, final boolean enabled) {
		_menuItems.add(new HCHBMenuItem(groupID, itemID, order, title, _baseView.getImageResourceID(iconRes), enabled) );
	}
	
	public void addMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final int iconRes, 
				final boolean enabled, final boolean visible) {
		_menuItems.add(new HCHBMenuItem(groupID, itemID, order, title, _baseView.getImageResourceID(iconRes), enabled, visible) );
	}

	
	/**
	 * NOTE: This should be called after the menu item is created.
	 */
	public void setupSubMenuItem(final int hostMenuItemID, final int groupID, final int itemID, final int order, 
			final CharSequence title, final boolean enabled)
	{
		// Every top-level item whose ID equals hostMenuItemID gets a copy of the sub-item; with no
		// match nothing is added. Sub-items added after setupMenu are not shown until the menu is
		// built again.
		final int count = _menuItems.size();
		for(int i=0;i<count;i++)
		{
			final HCHBMenuItem curItem = _menuItems.get(i);
			if(curItem._itemID == hostMenuItemID)
				curItem.addSubMenuItem(groupID, itemID, order, title, enabled);
		}
	}

	public void setVisible(final int itemID, final boolean visible) {
		// Before setupMenu the call is dropped rather than stored, unlike setEnableMenuItem and
		// changeMenuItem.
		if (_optionsMenu == null)
			return;
		
		final MenuItem item = _optionsMenu.findItem(itemID);
		if (item == null)
			return;

		item.setVisible(visible);
	}

	public boolean onOptionSelect(final MenuItem item) {
		
		final int itemID = item.getItemId();
		int menuID = -1;
		
		// Returns true on the first match. For a host with sub-items only the sub-item IDs are
		// compared, so selecting the host itself returns false. If the presenter is null, a match
		// is not forwarded and the method returns false.
		for(int i=0;i<_menuItems.size();i++)
		{
			final HCHBMenuItem hItem = _menuItems.get(i);
			if(hItem.hasSubMenuItems())
			{
				for(int j=0;j<hItem._subMenuItems.size();j++)
				{
					if(hItem._subMenuItems.get(j)._itemID == itemID)
					{
						menuID = hItem._subMenuItems.get(j)._itemID;
						break;
					}
				}
			}
			else
			{
				if(hItem._itemID == itemID)
					menuID = hItem._itemID;
			}

			if(menuID != -1 && _baseView._presenter != null) {

			    // The ID is copied into a final local so the anonymous runnable can capture it.
			    final int presenterItemId = menuID;
				BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView) {
					@Override
					public void runThis() {
						_presenter.onOptionsItemSelected(presenterItemId);
					}
				});
			
				return true;
			}
		}
		
		return false;
	}

	public void setEnableMenuItem(final int itemid, final boolean enable) {
		
		if (_optionsMenu != null) {
			// it could be cached and run after the menu is created.
			BaseView.ThreadLock.postToUI(new Runnable() {
				@Override
				public void run() {
					final MenuItem item = findItem(itemid);
					if (item != null)
						item.setEnabled(enable);
				}
			});
		} else {
			// or just change the status in our local root items
			final HCHBMenuItem item = findHCHBMenuItem(itemid);
			if (item != null)
				item._enabled = enable;
		}
	}
	

	public void changeMenuItem(final int itemid, final CharSequence title) {
		
		if (_optionsMenu != null) {
			// it could be cached and run after the menu is created.
			BaseView.ThreadLock.postToUI(new Runnable() {
				@Override
				public void run() {
					final MenuItem item = findItem(itemid);
					if (item != null)
						item.setTitle(title);
				}
			});
		} else {
			// or just change the status in our local root items
			final HCHBMenuItem item = findHCHBMenuItem(itemid);
			if (item != null)
				item._title = title;
		}
	}

	private MenuItem findItem(final int itemid) {
		final MenuItem item = _optionsMenu.findItem(itemid);
		if (item == null)
			Logger.warning("BVMenuHandler", "Cannot find menu item for update:" + itemid);
		return item;
	}

	private HCHBMenuItem findHCHBMenuItem(final int itemid) {
		// Top-level items are searched first, then one level of sub-items. For example, ID 7 used
		// both as a host and as a sub-item resolves to the host.
		HCHBMenuItem item = findHCHBMenuItem(_menuItems, itemid);
		if (item != null)
			return item;
		
		for(final HCHBMenuItem it:_menuItems) {
			item = findHCHBMenuItem(it._subMenuItems, itemid);
			if (item != null)
				return item;
		}

		Logger.warning("BVMenuHandler", "Cannot find HCHB menu item for update:" + itemid);
		return null;
	}

	private static HCHBMenuItem findHCHBMenuItem(final Collection<HCHBMenuItem> items, final int itemid) {
		// _subMenuItems stays null until a sub-item is added, so a null collection means no match.
		if (items != null)
			for (final HCHBMenuItem it : items)
				if (it._itemID == itemid)
					return it;
		return null;
	}

	// this inner/private class should not be in public
	private class HCHBMenuItem {
		private final boolean _alwaysShow;
		public HCHBMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final int iconRes, final boolean enabled) {
			// Items made through this constructor are visible and never pinned to the action bar.
			this(groupID, itemID, order, title, iconRes, enabled, true);
		}
		
		public HCHBMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final int iconRes, 
				final boolean enabled, final boolean visible) {
			this(groupID, itemID, order, title, iconRes, enabled, visible, false);
		}
		
		public HCHBMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final int iconRes, 
				final boolean enabled, final boolean visible, final boolean alwaysShow) {
			_groupID = groupID;
			_itemID = itemID;
			_order = order;
			_title = title;
			_iconRes = iconRes;
			_enabled = enabled;
			_visible = visible;
			_alwaysShow = alwaysShow;
		}
		
		public void addSubMenuItem(final int groupID, final int itemID, final int order, final CharSequence title, final boolean enabled)
		{
			if(_subMenuItems == null)
				_subMenuItems = new ArrayList<>();
			
			// Sub-items get -1 as their icon, which setupMenu treats as no icon.
			_subMenuItems.add(new HCHBMenuItem(groupID, itemID, order, title, -1, enabled));
		}
		
		public boolean hasSubMenuItems()
		{
			// An allocated but empty list still counts as having no sub-items.
			return _subMenuItems != null && _subMenuItems.size() > 0;
		}
		
		public int _groupID;
		public int _itemID;
		public int _order;
		public CharSequence _title;
		public int _iconRes;
		public boolean _enabled;
		public boolean _visible;
		public List<HCHBMenuItem> _subMenuItems;
		
		public boolean isAlwaysShow() {
			return _alwaysShow;
		}
	}

	public void addToToolbarEnd(View view) {
		// Only stored here; it reaches the toolbar the next time setupMenu runs.
		toolbarEndView = view;
	}
}
