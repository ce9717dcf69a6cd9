/*
 * Shows the curtains in a horizontal list built from fixed data: three cloth and three gauze
 * curtains, interleaved, each with a hard-coded command prefix that CurtainAdapter completes with
 * a level and checksum.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ss.dswp.lcyh.bean.CurtainBean;
import cn.ss.dswp.lcyh.databinding.FragmentCurtainBinding;
import cn.ss.dswp.lcyh.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：窗帘Fragment
 */
public class CurtainFragment extends BaseFragment {

    private FragmentCurtainBinding binding;

    public static CurtainFragment newInstance() {
        return new CurtainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater rather than the one passed in, and the list is
        // set up before the root view is returned.
        binding = FragmentCurtainBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<CurtainBean> list = new ArrayList<>();
        // deviceAddr and channel both step by two, so cloth prefixes come out as 04, 06 and 08
        // followed by 040201, and gauze prefixes as 05, 07 and 09 followed by 040201.
        for (int i = 0, deviceAddr = 3, channel = 5; i < 3; i++, channel += 2, deviceAddr += 2) {
            CurtainBean clothCurtain = new CurtainBean();
            clothCurtain.setName(String.format("布帘%s", i + 1));
            clothCurtain.setInstruct(String.format("0%s040201", (deviceAddr + 1)));
            list.add(clothCurtain);
            CurtainBean gauzeCurtain = new CurtainBean();
            gauzeCurtain.setName(String.format("纱帘%s", i + 1));
            gauzeCurtain.setInstruct(String.format("0%s040201", channel));
            list.add(gauzeCurtain);
        }
        CurtainAdapter adapter = new CurtainAdapter(list);
        binding.recyclerView.setAdapter(adapter);

    }


}
