/*
 * Two-tab screen for finance records. onCreate reads the "product" extra, then a ViewPager backed
 * by PagerAdapter shows FinanceFragment at tab 0 and AddForFinanceFragment at tab 1, both built
 * with that product value. TabLayout takes its tab titles from the adapter.
 */
package com.ixneno.gadgetprotector.keygen.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixneno.gadgetprotector.keygen.Fragments.AddForFinanceFragment;
import com.ixneno.gadgetprotector.keygen.Fragments.FinanceFragment;
import com.ixneno.gadgetprotector.keygen.R;

public class RetailerFinanceActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_fianance);

        // Defaults to 1 when the extra is absent. It must be read before setAdapter, because
        // getItem reads this field when it creates the fragments.
        product = getIntent().getIntExtra("product", 1);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the add tab; getCount limits positions to 0 and 1.
            if (position == 0) {
                return new FinanceFragment(product);
            }
            return new AddForFinanceFragment(product);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Finance List" : "Add for Finance";
        }
    }
}
