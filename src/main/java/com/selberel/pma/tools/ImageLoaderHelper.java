/*
 * Sets up the Universal Image Loader singleton and builds display options from one shared base.
 * init must run first: it uses a pool of 4 threads and a 75 MB disk cache (75*1024*1024 =
 * 78,643,200 bytes), and makes the base options the default. Each public options method starts
 * from optionsBuilder and changes one setting. The base shows a loading drawable, shows white for
 * empty URIs, caches in memory and on disk, subsamples by powers of 2, uses RGB_565 and honours
 * EXIF.
 */
package com.selberel.pma.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;

import com.selberel.pma.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageLoaderHelper
{
	public static void init(Context context)
	{
		DisplayImageOptions options = defaultOptions();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPoolSize(4).diskCacheSize(75 * 1024 * 1024).defaultDisplayImageOptions(options).build();
		imageLoader().init(config);
	}

	private static DisplayImageOptions.Builder optionsBuilder()
	{
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(android.R.color.white).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true);
	}

	public static DisplayImageOptions defaultOptions()
	{
		return optionsBuilder().build();
	}

	public static DisplayImageOptions optionsWith(
			DisplayImageOptions options)
	{
		DisplayImageOptions.Builder builder = optionsBuilder();
		// A null argument yields the base options. cacheOnDisk(false) is applied after cloneFrom,
		// so it overrides the copied value.
		if (options != null)
			builder.cloneFrom(options);
		return builder.cacheOnDisk(false).build();
	}

	public static DisplayImageOptions fadeInOptions()
	{
		// Fades each loaded image in over 500 ms.
		return optionsBuilder().displayer(
				new FadeInBitmapDisplayer(500)).build();
	}

	public static DisplayImageOptions roundedOptions()
	{
		// Rounds corners with a radius of 20 pixels.
		return optionsBuilder().displayer(
				new RoundedBitmapDisplayer(20)).build();
	}

	public static ImageLoader imageLoader()
	{
		return ImageLoader.getInstance();
	}

	public static AbsListView.OnScrollListener scrollListener(AbsListView.OnScrollListener listener)
	{
		// Loading pauses while the list scrolls and while it flings. Scroll events are still
		// forwarded to the given listener.
		return new PauseOnScrollListener(imageLoader(), true, true,listener);
	}
}
