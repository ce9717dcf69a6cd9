/*
 * Shows each curtain as a row with its name and a seek bar, and turns each release of that bar
 * into a UDP command. On release the bar position is shifted down by five into a level, which is
 * skipped when it matches the level last sent for that curtain. Otherwise the level sets an open
 * or closed icon and is sent as the curtain's command prefix plus two hex digits plus a checksum.
 */
package cn.ss.dswp.lcyh.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.bean.CurtainBean;
import cn.ss.dswp.lcyh.util.MUtils;
import cn.ss.dswp.lcyh.util.udp.UdpSender;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：窗帘列表Adapter
 */
public class CurtainAdapter extends BaseQuickAdapter<CurtainBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Last level value sent for each curtain. A curtain without one has sent nothing yet, so its
     * first release always sends.
     */
    private final Map<CurtainBean, Integer> progress = new HashMap<>();

    public CurtainAdapter(List<CurtainBean> data) {
        super(R.layout.item_curtain, data);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, CurtainBean item) {
        holder.setText(R.id.tv_title, item.getName());
        AppCompatSeekBar seekBar = holder.getView(R.id.progress);
        // Stops the parent list from taking over the drag, so moving the bar sideways does not
        // scroll the horizontal list; returning false leaves the bar's own touch handling in
        // place.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Positions below 5 are snapped to 5 so the shifted level never goes negative;
                // e.g. a release at 3 becomes 5 and gives level 0.
                int minProgress = 5;
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
                int pro = seekBar.getProgress() - minProgress;
                // Releasing at the same level as this curtain's last send does nothing.
                if (Integer.valueOf(pro).equals(progress.get(item))) {
                    return;
                }
                // Stored before the clamp below, so the next release at the same raw level is
                // skipped as well.
                progress.put(item, pro);
                int maxProgress = 100;
                if (pro < 0) {
                    pro = 0;
                } else if (pro > maxProgress) {
                    pro = maxProgress;
                }

                // Levels above 95 show the closed icon; 95 and below, including 0, show the open
                // one.
                if (pro > 95) {
                    holder.setImageResource(R.id.iv_curtain, R.mipmap.ic_curtain_close);
                } else {
                    holder.setImageResource(R.id.iv_curtain, R.mipmap.ic_curtain_open);
                }

                // Padding keeps the level at two hex digits, one byte: level 10 gives "a", padded
                // to "0a", and 100 gives "64".
                String hexString = Integer.toHexString(pro);
                if (hexString.length() == 1) {
                    hexString = String.format("0%s", hexString);
                }
                String instruct = String.format("%s%s", item.getInstruct(), hexString);
                // The checksum is computed over the bytes of prefix plus level and appended as hex
                // text; the whole string is what UdpSender sends.
                String instructWithCrc = String.format("%s%s", instruct, MUtils.getCRC(ConvertUtils.hexString2Bytes(instruct), true));
                UdpSender.send(instructWithCrc);
            }
        });
    }
}
