/*
 * Holds one child view, the first, and centers it, while the ad listener, size and unit id are
 * passed to and read from the bua delegate. onMeasure uses that child's measured size when it
 * exists and is not GONE. Otherwise it falls back to the size from getAdSize(). It then raises
 * both dimensions to the suggested minimums and resolves them against the parent's specs, and
 * onLayout places the child in the middle of the result.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.bua;
import com.google.android.gms.internal.kj;

@ak
public final class b
  extends ViewGroup
{
  private bua delegate;
  
  protected b()
  {
    super(null);
  }
  
  public final a_2 getAdListener()
  {
    return delegate.b();
  }
  
  public final d_2 getAdSize()
  {
    return delegate.c();
  }
  
  public final String getAdUnitId()
  {
    return delegate.e();
  }
  
  // Centers the first child inside this view
  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    View child = getChildAt(0);
    // Only the first child is placed; a missing or GONE child gets no layout call.
    if ((child != null) && (child.getVisibility() != View.GONE))
    {
      int measuredWidth = child.getMeasuredWidth();
      int measuredHeight = child.getMeasuredHeight();
      // With a view 300 wide (right - left) and a child 250 wide, childLeft is (300 - 250) / 2 =
      // 25, so the child spans 25 to 275; integer division drops an odd leftover pixel, which
      // lands on the right.
      int childLeft = (right - left - measuredWidth) / 2;
      int childTop = (bottom - top - measuredHeight) / 2;
      child.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
    }
  }
  
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = 0;
    View child = getChildAt(0);
    int height;
    if ((child != null) && (child.getVisibility() != View.GONE))
    {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      width = child.getMeasuredWidth();
      height = child.getMeasuredHeight();
    }
    else
    {
      d_2 adSize = null;
      // getAdSize() forwards to the delegate, so a NullPointerException from it is logged and
      // leaves adSize null, giving a 0 by 0 size before the minimums apply.
      try
      {
        adSize = getAdSize();
      }
      catch (NullPointerException exception)
      {
        kj.b("Unable to retrieve ad size.", exception);
      }
      if (adSize != null)
      {
        Context context = getContext();
        width = adSize.b(context);
        height = adSize.a(context);
      }
      else
      {
        height = 0;
      }
    }
    // resolveSize keeps the wanted size under UNSPECIFIED, caps it at the spec size under AT_MOST,
    // and uses the spec size under EXACTLY.
    int maxWidth = Math.max(width, getSuggestedMinimumWidth());
    int maxHeight = Math.max(height, getSuggestedMinimumHeight());
    setMeasuredDimension(View.resolveSize(maxWidth, widthMeasureSpec), View.resolveSize(maxHeight, heightMeasureSpec));
  }
  
  public final void setAdListener(a_2 listener)
  {
    delegate.a(listener);
  }
  
  public final void setAdSize(d_2 adSize)
  {
    // The one size is wrapped in a one-element array for the delegate's array method.
    delegate.a(new d_2[] { adSize });
  }
  
  public final void setAdUnitId(String adUnitId)
  {
    delegate.a(adUnitId);
  }
}
