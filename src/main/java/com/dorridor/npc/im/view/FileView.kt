/*
 * Shows a file attachment as a composite view: the file name, a status line, a type icon, a
 * download icon and a progress view. Each constructor runs init() to inflate the layout and bind
 * the child views before initialize() reads the XML attributes, because initialize() writes to
 * those bound views. showFile() stores the file's state and fills in the texts and icon.
 * missFile() and refreshProgress() then change the indicators and rebuild the status line from
 * that stored state. After every visibility change, initView() resets the width limit of both
 * texts so they leave room for a visible indicator.
 */
package com.dorridor.npc.im.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorridor.npc.R
import com.dorridor.npc.common.view.image.progress.UploadProgressView
import com.dorridor.npc.enums.FileNameTypeEnum
import com.dorridor.npc.extension.getSuffix
import com.dorridor.npc.extension.isExpired
import com.dorridor.npc.extension.orStr
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.extension.setVisible
import com.dorridor.npc.util.MessageTextUtils
import com.dorridor.npc.util.TimeFormatUtil
import chat.media.MsgMediaHelper

class FileView : FrameLayout {
  private lateinit var mTvFileName: TextView
  private lateinit var iv_doc_bg: ImageView
  private lateinit var mTvFileSize: TextView
  private lateinit var mIvFileDownload: ImageView
  private lateinit var mFileProgressView: UploadProgressView
  private var mFileSize: Long? = null
  /**
   * Full pixel width for the name and status texts before any room is taken out for an indicator;
   * by default it is the PX_418 dimension.
   */
  private var mFileInfoMaxWidth: Int = 0
  private var mExpiredTime: Long? = null
  private var mIsMissed: Boolean = false
  private var mIsFileExist: Boolean = false
  private var mLearningStatus = 0
  private var mFileName: String? = null
  private var mFileType: String? = null

  constructor(context: Context) : super(context) {
    init()
    initialize(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
    initialize(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    init()
    initialize(context, attrs)
  }

  /**
   * Missing takes priority, then "expired and not on the device". Otherwise the expiry text (only
   * for files not yet on the device), the formatted size and the uppercased name suffix are joined
   * with " · ". Empty parts are skipped, so no separator is left dangling; for example, a
   * downloaded "a.pdf" with size 2048 gives the formatted size, then " · PDF".
   */
  private val fileSizeContent: String
    get() {
      if (mIsMissed) {
        return context.getString(R.string.error_tip_file_down_missing)
      }
      if (isExpired(mExpiredTime) && !mIsFileExist) {
        return context.getString(R.string.common_expired)
      }
      val builder = StringBuilder("")
      if (!mIsFileExist) {
        val expiryText: String? = TimeFormatUtil.getExpiryText(context, mExpiredTime)
        if (!expiryText.isNullOrEmpty()) {
          builder.append(expiryText)
        }
      }
      val sizeContent: String? = mFileSize?.let {
        // A size of zero or less counts as unknown and leaves out the size part.
        if (it > 0L) MessageTextUtils.formatFileSize(it) else null
      }
      if (!sizeContent.isNullOrEmpty()) {
        if (builder.isNotEmpty()) {
          builder.append(" · ")
        }
        builder.append(sizeContent)
      }
      val typeContent = getSuffix(mFileName).uppercase()
      if (typeContent.isNotEmpty()) {
        if (builder.isNotEmpty()) {
          builder.append(" · ")
        }
        builder.append(typeContent)
      }
      return builder.toString()
    }

  private fun init() {
    inflate(context, R.layout.layout_file_view, this)
    mTvFileName = findViewById(R.id.tv_file_view_name)
    iv_doc_bg = findViewById(R.id.iv_doc_bg)
    mTvFileSize = findViewById(R.id.tv_file_view_size)
    mIvFileDownload = findViewById(R.id.iv_file_view_download)
    mFileProgressView = findViewById(R.id.file_view_progress_view)
  }

  /**
   * 初始化控件
   */
  private fun initView() {
    // A visible progress view or download icon takes the PX_80 offset out of the width; when
    // neither is visible, the full width is used.
    val infoMaxWidth: Int
    if (mFileProgressView.visibility == View.VISIBLE) {
      infoMaxWidth = mFileInfoMaxWidth - context.resources.getDimensionPixelOffset(R.dimen.PX_80)
    } else {
      if (mIvFileDownload.visibility == View.VISIBLE) {
        infoMaxWidth = mFileInfoMaxWidth - context.resources.getDimensionPixelOffset(R.dimen.PX_80)
      } else {
        infoMaxWidth = mFileInfoMaxWidth
      }
    }
    // Both texts get the same limit, so the name and status line wrap at the same edge.
    mTvFileName.maxWidth = infoMaxWidth
    mTvFileSize.maxWidth = infoMaxWidth
  }

  private fun initialize(context: Context, attrs: AttributeSet?) {
    // A value of 0 for text sizes or max lines, and -1 for the margin, means "not set" and keeps
    // the layout defaults, so those exact values can't be applied from XML.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FileView)
    val fileNameTextSize = typedArray.getDimensionPixelSize(R.styleable.FileView_nameTextSize, 0)
    val fileSizeTextSize = typedArray.getDimensionPixelSize(R.styleable.FileView_sizeTextSize, 0)
    val fileNameMaxLine = typedArray.getInt(R.styleable.FileView_nameMaxLine, 0)
    val fileSizeMarginTop = typedArray.getDimensionPixelSize(R.styleable.FileView_sizeMarginTop, -1)
    mFileInfoMaxWidth = typedArray.getDimensionPixelOffset(R.styleable.FileView_fileInfoMaxWidth, context.resources.getDimensionPixelOffset(R.dimen.PX_418))
    // All attributes are read before the TypedArray is recycled, since it can't be read
    // afterwards.
    typedArray.recycle()
    /**
     * 默认值
     */
    initView()
    // 名称字体大小
    if (0 != fileNameTextSize) {
      setFileNameTextSize(fileNameTextSize)
    }
    // 大小字体大小
    if (0 != fileSizeTextSize) {
      setFileSizeTextSize(fileSizeTextSize)
    }
    // 名称最大行数
    if (0 != fileNameMaxLine) {
      setFileNameMaxLine(fileNameMaxLine)
    }
    // 文件大小距离顶部的距离
    if (-1 != fileSizeMarginTop) {
      setFileSizeMarginTop(fileSizeMarginTop)
    }
  }

  /**
   * 设置文件图标对齐位置
   *
   * @param gravity
   */
  fun setFileIconGravity(gravity: Int) {
    // This cast needs the icon's parent to be a LinearLayout; putting the params back makes the
    // new gravity take effect.
    val layoutParams = iv_doc_bg.layoutParams as LinearLayout.LayoutParams
    layoutParams.gravity = gravity
    iv_doc_bg.layoutParams = layoutParams
  }

  /**
   * 设置文件名称和大小的最大长度
   *
   * @param maxWidth
   */
  fun setFileInfoMaxWidth(maxWidth: Int) {
    // The width is applied at once, using the indicator visibility at that moment.
    mFileInfoMaxWidth = maxWidth
    initView()
  }

  /**
   * 文件名最大行数
   */
  fun setFileNameMaxLine(maxLine: Int) {
    mTvFileName.maxLines = maxLine
  }

  /**
   * 文件名字体大小
   */
  fun setFileNameTextSize(nameTextSize: Int) {
    // The size is in pixels, matching the pixel values that initialize() reads from the
    // attributes.
    mTvFileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize.toFloat())
  }

  /**
   * 文件大小距离顶部距离
   */
  fun setFileSizeMarginTop(sizeMarginTop: Int) {
    val layoutParams = mTvFileSize.layoutParams as LinearLayout.LayoutParams
    layoutParams.topMargin = sizeMarginTop
    mTvFileSize.layoutParams = layoutParams
  }

  /**
   * 文件大小字体大小
   */
  fun setFileSizeTextSize(sizeTextSize: Int) {
    mTvFileSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextSize.toFloat())
  }

  private fun setMLearningStatus(learningStatus: Int) {
    mLearningStatus = learningStatus
  }

  fun showFile(fileType: String?, fileName: String?, fileSize: Long?, expiredTime: Long?, isMissed: Boolean = false, isFileExist: Boolean = false, learningStatus: Int? = null) {
    // The type is taken from the raw fileName before the name is swapped for the unknown-file
    // string, so that placeholder never decides the type.
    mFileType = fileType.orStr(getSuffix(fileName))
    mFileName = fileName.orStr(context.getString(R.string.workbench_unknown_file))
    mFileSize = fileSize
    mExpiredTime = expiredTime
    mIsMissed = isMissed
    mIsFileExist = isFileExist
    setMLearningStatus(learningStatus ?: 0) // 学习状态
    mTvFileName.text = mFileName
    // Here the status text comes from MsgMediaHelper, not fileSizeContent, and it uses the fields
    // set just above.
    mTvFileSize.text = MsgMediaHelper.getFileStatusText(context, mIsMissed, mExpiredTime, mIsFileExist, mFileSize, mFileName)
    iv_doc_bg.setImageResource(FileNameTypeEnum.getFileTypeBgImageView(mFileType))
    // This runs last, so the widths match whatever indicator visibility is current.
    initView() // 初始化显示
  }

  /**
   * 文件下载失败
   */
  fun missFile() {
    mIsMissed = true
    // mIsMissed is set first, so fileSizeContent returns the missing-file message.
    mTvFileSize.text = fileSizeContent
    mIvFileDownload.visibility = com.dorridor.npc.extension.setGone(false)
    mFileProgressView.setVisible(false)
    initView()
  }

  /**
   * 下载进度更改
   *
   * @param isShowDownload
   * @param progress
   */
  fun refreshProgress(
    isShowDownload: Boolean? = null,
    isProgressing: Boolean? = null,
    progress: Float? = null
  ) {
    // A null argument leaves that part unchanged, so a caller can update only the progress value.
    if (isShowDownload != null) {
      mIvFileDownload.visibility = com.dorridor.npc.extension.setGone(isShowDownload)
    }
    if (isProgressing != null) {
      mFileProgressView.visibility = com.dorridor.npc.extension.setGone(isProgressing)
    }
    if (progress != null) {
      mFileProgressView.setMProgress(progress)
    }
    initView()
    // The file counts as downloaded only when both indicators are turned off explicitly; after
    // that the status line drops the expiry text.
    if (isShowDownload == false && isProgressing == false) {
      mIsFileExist = true
      mTvFileSize.text = fileSizeContent
    }

  }

}
