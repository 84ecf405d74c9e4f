/*
 * Builds and shows a bottom-anchored dialog with two entries, each opening RecordActivity with a
 * "type" extra of 1 or 2 once the user is logged in. Each call to show creates a fresh Dialog and
 * inflated view and stores the Dialog in the field. It then wires the click listeners, adjusts the
 * window attributes and displays the dialog. Listeners dismiss through the field, so they act on
 * the dialog from the most recent show call.
 */
package com.ixvovex.best.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.activity.RecordActivity
import com.ixvovex.model.util.ARouterUtil

class EditDialog(private val context: Context) {
    /**
     * Assigned only inside show; listeners read it when clicked, which is always after the
     * assignment.
     */
    private lateinit var dialog: Dialog

    fun show() {
        dialog =
            Dialog(context, R.style.zm_share_dialog_style)
        val mLayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: LinearLayout =
            mLayoutInflater.inflate(R.layout.zm_share_dialog, null) as LinearLayout
        dialogView.findViewById<ConstraintLayout>(R.id.clBottom).setOnClickListener {
            dialog.dismiss()
        }
        // A logged-in user goes to RecordActivity with type 1; otherwise an error toast appears
        // and the login route is opened. The dialog is dismissed in both branches.
        dialogView.findViewById<ConstraintLayout>(com.yunanbaika.dz.R.id.cl1).setOnClickListener {
            if (ARouterUtil.isLogin(context)) {
                val intent = Intent(context, RecordActivity::class.java)
                intent.putExtra("type", 1)
                context.startActivity(intent)
            } else {
                XToast.error(context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
            dialog.dismiss()
        }
        // Same flow as cl1 but passes type 2.
        dialogView.findViewById<ConstraintLayout>(com.yunanbaika.dz.R.id.cl2).setOnClickListener {
            if (ARouterUtil.isLogin(context)) {
                val intent = Intent(context, RecordActivity::class.java)
                intent.putExtra("type", 2)
                context.startActivity(intent)
            } else {
                XToast.error(context, "请先登录！").show()
                ARouterUtil.toLoginActivity()
            }
            dialog.dismiss()
        }
        dialogView.minimumWidth = 10000

        val dialogWindow = dialog.window
        // If the dialog has no window, show returns here, so the listeners are wired but the
        // dialog is never displayed.
        val lp = dialogWindow?.attributes ?: return

        lp.x = 0 // 新位置X坐标
        lp.y = -1000
        lp.gravity = Gravity.BOTTOM

        // Lets a tap outside the dialog cancel it, alongside the clBottom dismiss button.
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(dialogView)
        dialog.show()
    }
}
