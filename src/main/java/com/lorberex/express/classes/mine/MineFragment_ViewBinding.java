/*
 * Wires MineFragment to its views. Each annotated field is looked up by id under the given root
 * view and cast to its declared type, and seven clickable views get listeners that all call
 * viewsOnclick. avatar_img and qr_code_img are both fields and click sources, so each is found
 * once and used for both. The clickable views are kept in private fields so unbind can strip their
 * listeners after clearing the fragment's fields, and a second unbind throws. Unlike the activity
 * bindings, the caller must pass the root view, since no constructor takes only the target.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.sinecosinewave.WaveViewByBezier;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * These hold each click source separately from the fragment's fields, because name_layout,
     * right_bar_img, commission_stv, service_stv and about_stv have no field in the fragment.
     */
    private View avatarClick;
    private View qrCodeClick;
    private View nameLayoutClick;
    private View rightBarClick;
    private View commissionClick;
    private View serviceClick;
    private View aboutClick;

    /**
     * source must be the view holding the fragment's layout. Every id below must exist under it,
     * or findRequiredView throws with the quoted description.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View viewSource;
        viewSource = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatar_img' and method 'viewsOnclick'");
        target.avatar_img = Utils.castView(viewSource, R.id.avatar_img, "field 'avatar_img'", CircleImageView.class);
        avatarClick = viewSource;
        // Each debounced listener forwards to the single viewsOnclick, which branches on the view
        // id.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        // Fields that take no clicks use findRequiredViewAsType, which finds and casts in one
        // step.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.qr_code_img, "field 'qr_code_img' and method 'viewsOnclick'");
        target.qr_code_img = Utils.castView(viewSource, R.id.qr_code_img, "field 'qr_code_img'", ImageView.class);
        qrCodeClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        target.wave_bezier_sin = Utils.findRequiredViewAsType(source, R.id.wave_bezier_sin, "field 'wave_bezier_sin'", WaveViewByBezier.class);
        target.wave_bezier_cos = Utils.findRequiredViewAsType(source, R.id.wave_bezier_cos, "field 'wave_bezier_cos'", WaveViewByBezier.class);
        target.sb_switch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sb_switch'", SwitchButton.class);
        // From here on, views are looked up only for their clicks, and the description names just
        // the method because no field receives them.
        viewSource = Utils.findRequiredView(source, R.id.name_layout, "method 'viewsOnclick'");
        nameLayoutClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.right_bar_img, "method 'viewsOnclick'");
        rightBarClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.commission_stv, "method 'viewsOnclick'");
        commissionClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.service_stv, "method 'viewsOnclick'");
        serviceClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.about_stv, "method 'viewsOnclick'");
        aboutClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // target is nulled on the next line, so this check catches a repeat call before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the seven fields set in the constructor are cleared, so any newly bound field needs
        // a matching line here.
        target.avatar_img = null;
        target.name_tv = null;
        target.phone_tv = null;
        target.qr_code_img = null;
        target.wave_bezier_sin = null;
        target.wave_bezier_cos = null;
        target.sb_switch = null;

        // Each stored click view is detached, so a late click cannot call viewsOnclick on a
        // fragment whose fields are now null.
        avatarClick.setOnClickListener(null);
        avatarClick = null;
        qrCodeClick.setOnClickListener(null);
        qrCodeClick = null;
        nameLayoutClick.setOnClickListener(null);
        nameLayoutClick = null;
        rightBarClick.setOnClickListener(null);
        rightBarClick = null;
        commissionClick.setOnClickListener(null);
        commissionClick = null;
        serviceClick.setOnClickListener(null);
        serviceClick = null;
        aboutClick.setOnClickListener(null);
        aboutClick = null;
    }
}
