#!/usr/bin/perl
# perl image.pl WIDTH HEIGHT [WATERMARK] PHOTO
# Shrinks a JPEG or PNG photo in place to fit within WIDTH x HEIGHT, keeping its proportions,
# and writes WATERMARK, when given, in its lower right corner.
use strict;
use warnings;
use GD;

my $photo = pop @ARGV;
my ($maxWidth, $maxHeight, $mark) = @ARGV;

open(my $in, '<:raw', $photo) or die "cannot open $photo: $!\n";
my $data = do { local $/; <$in> };
close($in);
my $isPng = substr($data, 0, 8) eq "\x89PNG\r\n\x1a\n";
my $src = $isPng ? GD::Image->newFromPngData($data, 1) : GD::Image->newFromJpegData($data, 1);
die "cannot read $photo as a JPEG or PNG image\n" unless $src;

my ($width, $height) = $src->getBounds();
my $scale = 1;
$scale = $maxWidth / $width if $width * $scale > $maxWidth;
$scale = $maxHeight / $height if $height * $scale > $maxHeight;
my ($newWidth, $newHeight) = (int($width * $scale + 0.5) || 1, int($height * $scale + 0.5) || 1);
my $img = GD::Image->new($newWidth, $newHeight, 1);
$img->copyResampled($src, 0, 0, 0, 0, $newWidth, $newHeight, $width, $height);

if (defined $mark) {
    my $font = gdGiantFont;
    my $x = $newWidth - $font->width * length($mark) - 10;
    my $y = $newHeight - $font->height - 10;
    # Black where the photo under the mark is light, white where it is dark.
    my ($sum, $count) = (0, 0);
    for my $px (($x < 0 ? 0 : $x) .. $newWidth - 1) {
        for my $py (($y < 0 ? 0 : $y) .. $newHeight - 1) {
            my ($r, $g, $b) = $img->rgb($img->getPixel($px, $py));
            $sum += $r + $g + $b;
            $count++;
        }
    }
    my $colour = $sum / $count / 3 > 127 ? $img->colorAllocate(0, 0, 0) : $img->colorAllocate(255, 255, 255);
    $img->string($font, $x, $y, $mark, $colour);
}

open(my $out, '>:raw', $photo) or die "cannot write $photo: $!\n";
print $out ($isPng ? $img->png : $img->jpeg(90));
close($out) or die "cannot write $photo: $!\n";
