/*
 * Holds the two fixed composable lambdas for the disclaimer dialog: a button label in the error
 * colour and the scrollable body of the agreement. The label has a RowScope receiver, which is the
 * receiver type of a Material Button's content slot. The body stacks thirteen DisclaimerHeader
 * calls, each with a title and its paragraph, in a start-aligned Column. verticalScroll with
 * rememberScrollState lets the long text scroll and keeps the scroll position across
 * recompositions. Both values are created once, when the object is first used.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsDisclaimerDialogKt {

    // Label of the button that declines the disclaimer and leaves the app.
    @JvmField
    val declineButtonText: @Composable RowScope.() -> Unit = {
        Text("不同意并退出", color = MaterialTheme.colorScheme.error)
    }

    // Scrollable list of all disclaimer sections.
    @JvmField
    val disclaimerContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The clause number is part of each title string, not computed, so adding, removing or
            // reordering calls means renumbering the titles by hand to keep them 1 to 13 in order.
            DisclaimerHeader("1. 非官方声明", "本应用由湖南工学院在校学生以个人身份开发，属于非官方的第三方学习工具，与湖南工学院及其教务处、信息中心等任何官方机构无关，未经学校授权、认证或赞助。")
            DisclaimerHeader("2. 数据存储与隐私", "本应用数据分为两部分：①本地数据——课表、成绩等仅保存在您的手机；②云端数据——当您使用「校园圈」或「课表分享」时，您主动提交的内容（帖子、评论、图片、联系方式、课表分享等）将存储于开发者的第三方云服务器（阿里云），仅用于提供相应功能。开发者不收集广告标识符、不进行用户画像、不向任何第三方出售数据；服务器采取访问控制等合理安全措施，但互联网环境无法保证绝对安全，请勿在云端存储高敏感信息。手机丢失、卸载应用或系统故障可能导致本地数据丢失，请及时导出备份。")
            DisclaimerHeader("3. 用户生成内容（UGC）责任", "您在校园圈发布的全部内容（文字、图片、联系方式等）由您独立承担责任。您承诺不发布、不传播违反法律法规、侵犯他人权益（包括但不限于著作权、名誉权、隐私权、肖像权）、色情低俗、暴力恐怖、赌博诈骗、垃圾广告等不良信息。开发者提供举报与人工审核机制（业内通行的「通知-删除」规则），发现或被举报存在违规内容的，有权不经通知直接删除，并视情况对相关账号限制功能。因您发布的内容引发的一切纠纷与法律责任由您自行承担；导致开发者因此遭受第三方索赔的，您应负责妥善解决并使开发者免受损害。")
            DisclaimerHeader("4. 联系方式与线下交易风险", "帖子中的微信/QQ 等联系方式由发布者自愿提供，仅用于校内同学间的正常联络。因添加陌生好友、参与二手交易、拼单、代劳等线下行为产生的一切后果（包括但不限于财产损失、诈骗、纠纷）由行为人自行承担，开发者对任何线下交易不提供担保、不承担居间责任。请务必提高警惕，谨防诈骗。")
            DisclaimerHeader("5. 账号与教务接口风险", "教务同步功能需要您主动输入教务系统账号密码，凭据仅保存在本机，仅用于登录学校教务系统（jw.hnit.edu.cn）拉取您本人的课表与成绩。本应用通过非官方方式对接教务系统，学校或系统厂商可能随时调整接口、限制访问或采取技术措施，可能导致功能失效、数据异常或账号受限，该风险由您自行承担；请妥善保管账号密码，避免在公共设备使用。")
            DisclaimerHeader("6. 信息准确性", "课表、成绩等信息均来自教务系统接口，可能存在延迟、误差或不完整，请以学校官方发布为准；请勿依据本应用信息做出可能影响学业、考试、选课、毕业等重大决定。")
            DisclaimerHeader("7. 版权与知识产权", "本应用的代码、界面设计、图标等均归开发者所有，受著作权法保护。禁止对本应用进行反编译、破解、篡改、二次分发、二次销售或用于任何商业用途；违反上述限制的，开发者保留追究法律责任的权利。")
            DisclaimerHeader("8. 第三方内容与素材", "学校名称、教务系统及相关标识归其权利人所有；单词词库、例句音频、每日句子、天气等学习资料来自公开渠道或第三方接口，仅供个人学习交流，相关素材版权归各自权利人；如涉及侵权，请联系开发者下架删除。")
            DisclaimerHeader("9. 自愿赞助", "应用内「赞助」为自愿赠与行为：金额随意、无任何功能对价、不构成购买商品或服务、不支持退款；未成年人赞助需经监护人同意。赞助仅代表您对开发者的鼓励，不附带任何权益承诺。")
            DisclaimerHeader("10. 更新与分发", "本应用通过 Gitee 等渠道以安装包形式分发，安装需允许「未知来源」，由此带来的风险由您自行承担；应用内更新或卸载不会影响您手机上的其他数据，但可能清空应用本地数据，请提前备份。")
            DisclaimerHeader("11. 免责与责任限制总条款", "本应用按「现状」提供，不作任何明示或默示的担保（包括适销性与特定用途适用性）。在法律允许的最大范围内，开发者不对因使用或无法使用本应用而产生的任何直接、间接、特殊、偶然或后果性损失承担责任，包括但不限于数据丢失、服务器中断、学习安排受影响、账号异常、线下交易纠纷等。您因违反本协议或发布违法内容导致开发者被第三方追责的，应负责解决并赔偿由此造成的损失。")
            DisclaimerHeader("12. 协议变更", "开发者可能不时更新本协议；协议内容发生重大变更时，将在启动时重新弹出本协议请求您确认。您继续使用本应用即视为接受更新后的协议。")
            // spacedBy(10.dp) puts space only between children, so there is no gap before the
            // first section or after this last one.
            DisclaimerHeader("13. 适用法律与争议解决", "本协议适用中华人民共和国法律。如发生争议，双方应友好协商解决；协商不成的，提交开发者所在地有管辖权的人民法院诉讼解决。")
        }
    }
}
