package com.trimf.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Stand-in: a pager adapter over a list of fragments and their titles. The fragments the pager
 * currently holds are kept in registeredFragments by position.
 */
public class SimpleFragmentPagerAdapter extends FragmentStatePagerAdapter {
   public final ArrayList<Fragment> fragments = new ArrayList<>();
   public final ArrayList<String> titles = new ArrayList<>();
   public final SparseArray<Fragment> registeredFragments = new SparseArray<>();

   public SimpleFragmentPagerAdapter(FragmentManager manager) {
      super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
   }

   public void addFragment(Fragment fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
   }

   @Override
   public Fragment getItem(int position) {
      return this.fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.titles.get(position);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      this.registeredFragments.put(position, fragment);
      return fragment;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      this.registeredFragments.remove(position);
      super.destroyItem(container, position, object);
   }
}
