// Stands in for R8's merged material3 AndroidAlertDialog_androidKt + IconButtonKt: AlertDialog (real JVM name AlertDialog-Oix01E0) and R8's IconButton with the default mask dropped.
@file:JvmName("t0_2")

package R

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

@Composable
@JvmName("a")
fun a(onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier = Modifier, dismissButton: (@Composable () -> Unit)? = null, icon: (@Composable () -> Unit)? = null, title: (@Composable () -> Unit)? = null, text: (@Composable () -> Unit)? = null, shape: Shape = AlertDialogDefaults.shape, containerColor: Color = AlertDialogDefaults.containerColor, iconContentColor: Color = AlertDialogDefaults.iconContentColor, titleContentColor: Color = AlertDialogDefaults.titleContentColor, textContentColor: Color = AlertDialogDefaults.textContentColor, tonalElevation: Dp = AlertDialogDefaults.TonalElevation, properties: DialogProperties = DialogProperties()) =
  AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation, properties)

/** R8 dropped the constant default mask (enabled, colors, interactionSource default): those arguments are placeholders. */
@Composable
@JvmName("c")
fun c(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?, content: @Composable () -> Unit) = IconButton(onClick, modifier, content = content)
