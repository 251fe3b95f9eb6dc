/*
 * The study-buddy page (discover route), put together from the page's pieces in this package: my
 * card (ShareHeaderContent) with the nickname dialog that leads to my QR card (MyQrDialog, saved
 * to the gallery by SaveAction), the add-friend card and dialog (AddFriendDialogContent: zxing
 * scanner, gallery image, pasted code, nickname through the cloud), and the friends list
 * (FriendListContent), whose rows open friend/{id} and whose delete asks first.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.db.SharedScheduleEntity
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.util.Haptics
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import kotlinx.coroutines.launch

/**
 * 约自习：我的课表名片、添加好友课表、好友列表。
 */
@Composable
fun ShareScreen(navController: NavController, viewModel: ShareViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Coroutines from this scope are cancelled when ShareScreen leaves composition, so a QR load
    // started from the nickname dialog stops with the page.
    val scope = rememberCoroutineScope()
    // The State object, not its value, goes to ShareHeaderContent and FriendListContent so they
    // read the latest state themselves; collection pauses while the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Read on every recomposition, so the handlers and dialogs built below always get the current
    // share code.
    val code = uiState.value.myShareCode
    // Dialog and form state is held with plain remember, so it is lost when the activity is
    // recreated, e.g. on rotation, and every dialog then starts closed again.
    val nameDialog = remember { mutableStateOf(false) }
    val nickname = remember { mutableStateOf("") }
    // My QR card shows while it holds a bitmap; its 完成 button clears it.
    val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val addDialog = remember { mutableStateOf(false) }
    // Which page of the add-friend dialog shows; it starts at "menu" and dismissal, scan, album,
    // paste and confirm each set it back to "menu", as does the search's close callback.
    val addMode = remember { mutableStateOf("menu") }
    val pasteText = remember { mutableStateOf("") }
    val searchName = remember { mutableStateOf("") }
    val searching = remember { mutableStateOf(false) }
    // Non-null while a friend's delete awaits confirmation; setting it opens the confirm dialog at
    // the end of the screen.
    val pendingDelete = remember { mutableStateOf<SharedScheduleEntity?>(null) }

    // Rebuilt on each recomposition with the current code; the scan launcher's callback calls it,
    // so a scan result goes through the latest instance.
    val scanResult = ScanResultHandler(viewModel, code, context)
    // Launchers are registered during composition, unconditionally, before any dialog can launch
    // them; the launcher keeps the newest onResult callback.
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) { r: ScanIntentResult -> scanResult.invoke(r) }
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(), ShareImportHandler(scope, context, viewModel, code),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            ShareHeaderContent(uiState, nameDialog, context, code).Content()
        }
        // Tapping the add-friend card runs StateSetterAction with addDialog; the add dialog
        // further down shows while addDialog.value is true.
        GlassCard(modifier = Modifier.fillMaxWidth(), onClick = { StateSetterAction(4, addDialog).invoke() }) {
            ComposableSingletonsShareScreenKt.content1()
        }
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            // With no friends a placeholder shows instead of the list.
            if (uiState.value.friends.isEmpty()) ComposableSingletonsShareScreenKt.content2()
            else FriendListContent(uiState, navController, pendingDelete).Content()
        }
    }

    if (nameDialog.value) {
        // Keyed on Unit, the effect runs once each time the dialog opens, so the field starts with
        // the stored name and later state updates don't overwrite what the user types.
        LaunchedEffect(Unit) { nickname.value = uiState.value.myName }
        // Confirm saves the nickname, closes this dialog, then starts loading my QR into qrBitmap;
        // once the bitmap is set, the QR dialog below takes this one's place.
        AlertDialog(
            onDismissRequest = { nameDialog.value = false },
            text = {
                GlassTextField(
                    nickname.value, ShareInputUpdater(2, nickname), Modifier.fillMaxWidth(),
                    label = ComposableSingletonsShareScreenKt.content15, singleLine = true,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    SaveAction(0, context, nickname, ShareNameSetter(viewModel)).invoke()
                    nameDialog.value = false
                    scope.launch { MyQrLoader(ShareStateEncoder(viewModel), uiState.value, nickname, qrBitmap)(this) }
                }) { Text("出示二维码") }
            },
            dismissButton = {
                TextButton(onClick = { nameDialog.value = false }, content = ComposableSingletonsShareScreenKt.content12)
            },
        )
    }

    // The QR card gets the collected state with the field's nickname and the current share code
    // laid over it, rather than the stored values; the transparent container leaves MyQrDialog's
    // own look.
    if (qrBitmap.value != null) {
        AlertDialog(
            onDismissRequest = { qrBitmap.value = null },
            text = {
                MyQrDialog(
                    ShareUiState.withMyName(uiState.value, nickname.value).copy(myShareCode = code),
                    nickname, qrBitmap,
                    onSaveNickname = { SaveAction(0, context, nickname, ShareNameSetter(viewModel)).invoke() },
                    onCopyCode = { CopyShareCodeAction(context, ShareStateEncoder(viewModel), uiState.value, nickname).invoke() },
                    context = context,
                )
            },
            confirmButton = {
                TextButton(onClick = { SaveAction(1, context, qrBitmap, Unit).invoke() }, content = ComposableSingletonsShareScreenKt.content16)
            },
            containerColor = Color.Transparent,
        )
    }

    if (addDialog.value) {
        // Scan and album reset the mode first and then launch through ScanLauncherAction with
        // addDialog; the nickname search hands AddFriendResultHandler a callback that closes the
        // dialog and resets the mode, plus searching. The empty confirmButton leaves every action
        // inside the content.
        AlertDialog(
            onDismissRequest = { addDialog.value = false; addMode.value = "menu" },
            text = {
                AddFriendDialogContent(
                    addMode, pasteText, searchName, searching,
                    onScanClick = { addMode.value = "menu"; ScanLauncherAction(scanLauncher, addDialog, 0).invoke() },
                    onAlbumClick = { addMode.value = "menu"; ScanLauncherAction(galleryLauncher, addDialog, 1).invoke() },
                    onImportPaste = { text -> addMode.value = "menu"; ShareImportHandler(addDialog, viewModel, code, context)(text) },
                    onSearch = { name, ctx ->
                        AddFriendByNicknameHandler(viewModel, code)(
                            name, AddFriendResultHandler(ctx, { addDialog.value = false; addMode.value = "menu" }, searching),
                        )
                    },
                    onConfirm = { addMode.value = "menu" },
                    context = context,
                )
            },
            confirmButton = {},
            containerColor = Color.Transparent,
        )
    }

    // Cancel and outside taps only clear pendingDelete; the delete runs only from the confirm
    // button, which hands the friend's id and pendingDelete to DeleteFriendAction.
    pendingDelete.value?.let { friend ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            title = { Text("删除好友课表") },
            text = { Text("确定删除「${friend.name}」的课表吗？") },
            confirmButton = {
                TextButton(onClick = { DeleteFriendAction(viewModel, friend.id, pendingDelete).invoke() }, content = ComposableSingletonsShareScreenKt.content6)
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete.value = null }, content = ComposableSingletonsShareScreenKt.content5)
            },
        )
    }
}

/** Runs a card button's action after a light haptic tap. */
internal inline fun runDecoratedAction(@Suppress("UNUSED_PARAMETER") context: Context, action: () -> Unit) {
    // The tap fires before action runs, so the feedback does not wait on the action's own work.
    Haptics.tapLight()
    action()
}
