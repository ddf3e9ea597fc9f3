/*
 * Wires the twelve views of the security-check screen into SecurityCheckActivity's fields and
 * clears them again. The constructor looks up six icons and six row layouts by id under the given
 * root. unbind nulls every field so the activity drops those view references, and it may run only
 * once per binding.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class SecurityCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which marks this binding as
   * spent.
   */
  private SecurityCheckActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the lookups below fail.
   */
  public SecurityCheckActivity_ViewBinding(SecurityCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecurityCheckActivity_ViewBinding(SecurityCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class, so a layout change surfaces here at bind
    // time.
    target.fake = Utils.findRequiredViewAsType(source, R.id.iv_fake, "field 'fake'", ImageView.class);
    target.fishing = Utils.findRequiredViewAsType(source, R.id.iv_fishing, "field 'fishing'", ImageView.class);
    target.dns = Utils.findRequiredViewAsType(source, R.id.iv_dns, "field 'dns'", ImageView.class);
    target.encrypt = Utils.findRequiredViewAsType(source, R.id.iv_encrypt, "field 'encrypt'", ImageView.class);
    target.arp = Utils.findRequiredViewAsType(source, R.id.iv_arp, "field 'arp'", ImageView.class);
    target.ssl = Utils.findRequiredViewAsType(source, R.id.iv_ssl, "field 'ssl'", ImageView.class);
    target.fakeLayout = Utils.findRequiredViewAsType(source, R.id.ll_fake, "field 'fakeLayout'", LinearLayout.class);
    target.fishingLayout = Utils.findRequiredViewAsType(source, R.id.ll_fishing, "field 'fishingLayout'", LinearLayout.class);
    target.dnsLayout = Utils.findRequiredViewAsType(source, R.id.ll_dns, "field 'dnsLayout'", LinearLayout.class);
    target.encryptLayout = Utils.findRequiredViewAsType(source, R.id.ll_encrypt, "field 'encryptLayout'", LinearLayout.class);
    target.arpLayout = Utils.findRequiredViewAsType(source, R.id.ll_arp, "field 'arpLayout'", LinearLayout.class);
    target.sslLayout = Utils.findRequiredViewAsType(source, R.id.ll_ssl, "field 'sslLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecurityCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.fake = null;
    target.fishing = null;
    target.dns = null;
    target.encrypt = null;
    target.arp = null;
    target.ssl = null;
    target.fakeLayout = null;
    target.fishingLayout = null;
    target.dnsLayout = null;
    target.encryptLayout = null;
    target.arpLayout = null;
    target.sslLayout = null;
  }
}
